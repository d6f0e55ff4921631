/*
 * Gives a fragment its host activity's default view model factory; requireActivity throws when the
 * fragment is detached.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
