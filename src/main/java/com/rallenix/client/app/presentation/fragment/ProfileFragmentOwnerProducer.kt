/*
 * Wraps a lambda that produces a ViewModelStoreOwner as a named function type. It calls the lambda
 * afresh on every invoke and keeps no result.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        
        return ownerProducer()
        
    }
}
