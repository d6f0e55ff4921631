/*
 * Routes each Result from a shared flow to the matching loading, success or error callback.
 */
package com.rallenix.client.app.util

import kotlinx.coroutines.flow.SharedFlow

suspend fun <T, D> SharedFlow<Result<T>>.collectResult(
	onLoading: () -> D,
	onSuccess: (T) -> D,
	onError: (Throwable) -> D,
): D {
	// A shared flow's collect never completes normally, so no value of D is ever returned.
	collect {
		when (it) {
			is Result.Error -> onError(it.throwable)
			is Result.Loading -> onLoading()
			is Result.Success -> onSuccess(it.data)
		}
	}
}


suspend fun <T, D> SharedFlow<Result<T>?>.collectResultNN(
	onLoading: () -> D,
	onSuccess: (T) -> D,
	onError: (Throwable) -> D,
): D {
	collect {
		when (it) {
			is Result.Error -> onError(it.throwable)
			is Result.Loading -> onLoading()
			is Result.Success -> onSuccess(it.data)
			// Skips the null that emitResult sends after an error.
			null -> {}
		}
	}
}
