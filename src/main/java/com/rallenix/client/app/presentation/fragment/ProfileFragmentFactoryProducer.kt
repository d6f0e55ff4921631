/*
 * Picks the ViewModelProvider.Factory for a view model. It prefers the lazily resolved owner's
 * default factory and otherwise uses the fragment's own default factory.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        
        val owner = owner.value
        // The owner's factory is used only when the owner implements
        // HasDefaultViewModelProviderFactory.
        val ownerFactory = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
        // Otherwise the factory falls back to the fragment's default.
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
        
    }
}
