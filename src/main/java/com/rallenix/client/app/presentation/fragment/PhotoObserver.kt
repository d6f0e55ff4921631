/*
 * Collects the view model's photo flow into a PhotoCollector for this fragment.
 */
package com.rallenix.client.app.presentation.fragment

internal suspend fun ProfileFragment.observePhoto() {
    profileViewModel.photoFlow.collect(PhotoCollector(this))
}
