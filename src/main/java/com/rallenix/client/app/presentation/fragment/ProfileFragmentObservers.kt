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
    launch {
        fragment.profileViewModel.profileState.collect {
            // The text is replaced only when it differs from the state, so a re-emission of the
            // same value does not call setText again.
            if (it.firstName != binding.firstNameTextField.text) binding.firstNameTextField.setText(it.firstName)
            if (it.lastName != binding.lastNameTextField.text) binding.lastNameTextField.setText(it.lastName)
        }
    }
    launch {
        fragment.profileViewModel.profileState.collect {
            if (it.email != binding.emailTextField.text) binding.emailTextField.setText(it.email)
        }
    }
    // This runs once rather than collecting, and the save button state is checked only after
    // finishEditTexts has run.
    launch {
        fragment.finishEditTexts()
        fragment.checkSaveButtonEnabling()
    }
    launch {
        fragment.profileViewModel.isFirstNameCorrectFlow().collect {
            // A valid field re-checks the whole form because other fields may still be invalid,
            // while an invalid field disables saving outright.
            if (it) {
                fragment.checkSaveButtonEnabling()
                binding.firstNameTextField.hideError()
            } else {
                binding.btnSaveProfile.isEnabled = false
                binding.firstNameTextField.showError(fragment.getString(R.string.fragment_profile_incorrect_first_name))
            }
        }
    }
    launch {
        fragment.profileViewModel.isLastNameCorrectFlow().collect {
            if (it) {
                fragment.checkSaveButtonEnabling()
                binding.lastNameTextField.hideError()
            } else {
                binding.btnSaveProfile.isEnabled = false
                binding.lastNameTextField.showError(fragment.getString(R.string.fragment_profile_incorrect_other_name))
            }
        }
    }
    launch {
        fragment.profileViewModel.isEmailCorrectFlow().collect {
            if (it) {
                fragment.checkSaveButtonEnabling()
                binding.emailTextField.hideError()
            } else {
                binding.btnSaveProfile.isEnabled = false
                binding.emailTextField.showError(fragment.getString(R.string.fragment_profile_incorrect_email))
            }
        }
    }
    launch {
        // Saving stays disabled while loading, and afterwards the button is re-evaluated rather
        // than simply enabled.
        fragment.profileViewModel.isLoadingFlow().collect {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
                binding.btnSaveProfile.isEnabled = false
            } else {
                binding.progressBar.visibility = View.GONE
                fragment.checkSaveButtonEnabling()
            }
        }
    }
    launch {
        fragment.profileViewModel.isLoadingFailedFlow().collect {
            SnackbarUtils.showCommonError(
                fragment.binding.root,
                fragment.getString(R.string.fragment_profile_update_request_error)
            )
        }
    }
    launch {
        // The screen is left only after a successful save, once the confirmation has been shown.
        fragment.profileViewModel.isProfileSavedFlow().collect {
            SnackbarUtils.showCommon(
                fragment.binding.root,
                fragment.getString(R.string.fragment_profile_saving_success)
            )
            fragment.navigateUp()
        }
    }
    launch {
        fragment.profileViewModel.maskNumberProfileBinding.apply {
            // editText!! throws if the field has no inner EditText, and substring(1) drops each
            // country code's first character and throws on an empty code.
            mask.installOn(binding.phoneNumberTextField.editText!!).affineFormats.forEach { format ->
                fragment.countryMaskList.add(CountryMask(format.countryCode.substring(1), format.defaultHint))
            }
        }
    }
}
