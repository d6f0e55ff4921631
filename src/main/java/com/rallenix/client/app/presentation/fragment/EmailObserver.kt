/*
 * Routes the view model's email flow into an EmailCollector, suspending while collection runs.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.databinding.FragmentProfileBinding

internal suspend fun ProfileFragment.observeEmail(
    binding: FragmentProfileBinding
) {
    profileViewModel.emailFlow.collect(EmailCollector(binding))
}
