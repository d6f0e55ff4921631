/*
 * Collects the photo-loading flag into a PhotoLoadingCollector, whose delay holds back later
 * emissions until each one finishes.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.databinding.FragmentProfileBinding

internal suspend fun ProfileFragment.observePhotoLoading(
    binding: FragmentProfileBinding
) {
    profileViewModel.isPhotoLoadingFlow.collect(PhotoLoadingCollector(this, binding))
}
