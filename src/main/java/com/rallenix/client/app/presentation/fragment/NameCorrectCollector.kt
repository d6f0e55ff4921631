/*
 * Reacts to name-validity flags: a valid name clears the name field error, and an invalid one
 * disables saving and shows a localized error.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.R
import com.rallenix.client.databinding.FragmentProfileBinding
import kotlinx.coroutines.flow.FlowCollector

internal class NameCorrectCollector(
    private val fragment: ProfileFragment,
    private val binding: FragmentProfileBinding
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // The button is re-evaluated rather than set on, because photo loading also disables
            // it and calls this same check.
            fragment.checkSaveButtonEnabling()
            binding.nameTextField.hideError()
        } else {
            binding.btnSaveProfile.isEnabled = false
            binding.nameTextField.showError(fragment.getString(R.string.fragment_profile_incorrect_name))
        }
    }
}
