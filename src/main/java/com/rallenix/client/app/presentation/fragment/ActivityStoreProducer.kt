/*
 * Yields the host activity's view model store, so view models kept there are shared with the
 * activity.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
