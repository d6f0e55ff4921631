/*
 * Links the profile view model's flows to the profile form, with each flow collected in its own
 * coroutine on the receiving scope. Collectors toggle the email error and the progress bar, and
 * show snackbars on failure or success. The save button is turned off directly while the email is
 * wrong or loading runs; otherwise checkSaveButtonEnabling decides its state.
 */
package com.rallenix.client.app.presentation.fragment

import android.view.View
import com.rallenix.client.R
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.databinding.FragmentProfileBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Collects the view model's flows and keeps the profile form in sync with them.
internal fun CoroutineScope.observeProfile(
    fragment: ProfileFragment,
    binding: FragmentProfileBinding
) {
    // This runs once rather than collecting.
    launch {
        fragment.checkSaveButtonEnabling()
    }
    launch {
        fragment.profileViewModel.isEmailCorrectFlow.collect {
            if (it) {
                fragment.checkSaveButtonEnabling()
                binding.emailTextField.hideError()
            } else {
                // This overrides whatever checkSaveButtonEnabling last set, until a correct email
                // is emitted.
                binding.btnSaveProfile.isEnabled = false
                binding.emailTextField.showError(fragment.getString(R.string.fragment_profile_incorrect_email))
            }
        }
    }
    launch {
        fragment.profileViewModel.isLoadingFlow.collect {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
                binding.btnSaveProfile.isEnabled = false
            } else {
                binding.progressBar.visibility = View.GONE
                // Loading has ended, so the button state is recomputed rather than simply switched
                // back on.
                fragment.checkSaveButtonEnabling()
            }
        }
    }
    launch {
        // Every emission shows the error snackbar, and the emitted value itself is ignored.
        fragment.profileViewModel.isLoadingFailedFlow.collect {
            SnackbarUtils.showCommonError(
                fragment.binding.root,
                fragment.getString(R.string.fragment_profile_update_request_error)
            )
        }
    }
    launch {
        fragment.profileViewModel.isProfileSavedFlow.collect {
            SnackbarUtils.showCommon(
                fragment.binding.root,
                fragment.getString(R.string.fragment_profile_saving_success)
            )
            // The success snackbar is posted on the binding root before the screen is left.
            fragment.navigateUp()
        }
    }
}
