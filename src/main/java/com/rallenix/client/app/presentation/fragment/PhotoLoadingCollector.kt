/*
 * Switches the avatar area between a loading state and an editable state as the photo-loading flag
 * changes. True records the start time, shows the progress bar, hides the add and edit icons,
 * makes avatar taps do nothing and disables saving. False waits out the remaining minimum display
 * time, then restores the controls and the current photo only if loading has not restarted.
 */
package com.rallenix.client.app.presentation.fragment

import android.view.View
import com.rallenix.client.R
import com.rallenix.client.databinding.FragmentProfileBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoLoadingCollector(
    private val fragment: ProfileFragment,
    private val binding: FragmentProfileBinding
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // Kept on the fragment so the false branch can measure how long the progress has been
            // visible.
            fragment.loadingTime = System.currentTimeMillis()
            binding.photoProgressBar.visibility = View.VISIBLE
            binding.ivAddAvatar.visibility = View.GONE
            binding.ivEditAvatar.visibility = View.GONE
            binding.ivAvatar.setOnClickListener {}
            binding.btnSaveProfile.isEnabled = false
        } else {
            // keep the progress visible for at least the transition plus the minimal stay duration
            val delayTime = fragment.resources.getInteger(R.integer.fragment_transition_duration) +
                    fragment.resources.getInteger(R.integer.min_fragment_stay_duration) -
                    (System.currentTimeMillis() - fragment.loadingTime)
            // Example: durations of 300 and 500 with 200 ms elapsed give a 600 ms wait, while any
            // negative result means no wait.
            delay(if (delayTime > 0) delayTime else 0)

            // Re-checked after the delay because loading may have started again while this was
            // suspended.
            if (!fragment.profileViewModel.isPhotoLoadingFlow.value) {
                binding.photoProgressBar.visibility = View.GONE
                binding.ivAddAvatar.visibility = View.VISIBLE
                binding.ivEditAvatar.visibility = View.VISIBLE
                binding.ivAvatar.setOnClickListener { fragment.onEditPhotoClick() }
                fragment.displayUserAvatar(fragment.profileViewModel.photoFlow.value)
                fragment.checkSaveButtonEnabling()
            }
        }
    }

}
