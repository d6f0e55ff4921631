/*
 * Feeds each email string collected from a flow into the profile binding's email text field
 * through setTextIfNotEquals.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.databinding.FragmentProfileBinding
import kotlinx.coroutines.flow.FlowCollector

internal class EmailCollector(
    private val binding: FragmentProfileBinding
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        binding.emailTextField.setTextIfNotEquals(value)
    }
}
