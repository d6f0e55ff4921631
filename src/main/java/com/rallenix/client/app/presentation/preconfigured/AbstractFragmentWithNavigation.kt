/*
 * Base fragment that sends the system back button to an up-navigation hook that subclasses can
 * override. The back callback is registered with viewLifecycleOwner, so it is removed when the
 * view is destroyed. Each back press and each public navigateUp call goes through onNavigateUp.
 */
package com.rallenix.client.app.presentation.preconfigured

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

abstract class AbstractFragmentWithNavigation : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onNavigateUp()
                }
            })
    }

    protected open fun onNavigateUp() {
        findNavController().navigateUp()
    }

    protected fun navigateUpPopBackStack(@IdRes popBackStackId: Int = 0) {
        // If the previous entry is popBackStackId, both it and the current screen are popped; if
        // the pop fails, it falls back to plain up navigation. With the default 0, this branch
        // runs only when the previous destination's id is 0.
        if (findNavController().previousBackStackEntry?.destination?.id == popBackStackId) {
            if (!findNavController().popBackStack(destinationId = popBackStackId, inclusive = true))
                findNavController().navigateUp()
        } else findNavController().navigateUp()
    }

    fun navigateUp() = onNavigateUp()
}
