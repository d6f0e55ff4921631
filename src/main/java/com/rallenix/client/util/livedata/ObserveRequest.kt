package com.rallenix.client.util.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.rallenix.client.app.util.Resource
import com.rallenix.client.app.util.Status

/**
 * Dispatches each state of a request to its callback: LOADING, then SUCCESS or ERROR with the data.
 */
fun <T> LiveData<Resource<T>>.observeRequest(
    owner: LifecycleOwner,
    onSuccess: (T?) -> Unit = {},
    onError: (T?) -> Unit = {},
    onLoading: () -> Unit = {}
) {
    observe(owner) { resource ->
        when (resource.status) {
            Status.SUCCESS -> onSuccess(resource.data)
            Status.ERROR -> onError(resource.data)
            Status.LOADING -> onLoading()
        }
    }
}
