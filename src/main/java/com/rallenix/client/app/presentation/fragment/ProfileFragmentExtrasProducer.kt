/*
 * Supplies the CreationExtras used when a view model is created. A caller-given producer takes
 * priority. Without one, the owner's default extras are used, or CreationExtras.Empty if the owner
 * offers no defaults.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ProfileFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        // The property is copied to a local so the null check can smart-cast it.
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            return extrasProducer()
        }
        
        // Reading the Lazy resolves the owner only when no producer was given.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
