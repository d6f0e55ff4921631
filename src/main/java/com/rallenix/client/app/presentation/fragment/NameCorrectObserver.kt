/*
 * Collects the view model's name-validity flow into a NameCorrectCollector bound to this fragment
 * and binding.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.databinding.FragmentProfileBinding

internal suspend fun ProfileFragment.observeNameCorrect(
    binding: FragmentProfileBinding
) {
    profileViewModel.isNameCorrectFlow.collect(NameCorrectCollector(this, binding))
}
