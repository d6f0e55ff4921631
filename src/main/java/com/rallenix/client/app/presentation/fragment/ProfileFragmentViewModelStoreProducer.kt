/*
 * Returns the view model store of the lazily held owner. The first invoke resolves that owner, and
 * later calls reuse the same instance.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileFragmentViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>,
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
