/*
 * Shows each phone string from a flow in the user phone label, formatted by formatPhone against
 * the common phone format string resource read through the fragment.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.R
import com.rallenix.client.app.util.formatPhone
import com.rallenix.client.databinding.FragmentProfileBinding
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneCollector(
    private val binding: FragmentProfileBinding,
    private val fragment: ProfileFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        binding.tvUserPhone.text = fragment.getString(R.string.common_phone_format).formatPhone(value)
    }
}
