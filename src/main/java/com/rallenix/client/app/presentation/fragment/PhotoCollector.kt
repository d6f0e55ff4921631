/*
 * Shows each emitted photo as the avatar unless a photo load is running, in which case the
 * load-finished path displays the latest photo instead.
 */
package com.rallenix.client.app.presentation.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class PhotoCollector(
    private val fragment: ProfileFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (!fragment.profileViewModel.isPhotoLoadingFlow.value)
            fragment.displayUserAvatar(value)
    }
}
