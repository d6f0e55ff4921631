/*
 * Collects the view model's phone flow into a PhoneCollector, suspending the caller while
 * collection lasts.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.databinding.FragmentProfileBinding

internal suspend fun ProfileFragment.observePhone(
    binding: FragmentProfileBinding
) {
    profileViewModel.phoneFlow.collect(PhoneCollector(binding, this))
}
