/*
 * Wraps a suspending action so the flow receives Loading, then Success with its value, or Error if
 * it throws.
 */
package com.rallenix.client.app.util

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun <T> MutableSharedFlow<Result<T>?>.emitResult(action: suspend () -> T) {
	try {
		emit(Result.Loading())
		emit(Result.Success(action()))
	} catch (e: Exception) {
		emit(Result.Error(e))
		// This nullable variant then emits null after the error.
		emit(null)
		e.printStackTrace()
	}
}


suspend fun <T> MutableSharedFlow<Result<T>>.emitResultNN(action: suspend () -> T) {
	try {
		emit(Result.Loading())
		emit(Result.Success(action()))
	} catch (e: Exception) {
		emit(Result.Error(e))
		e.printStackTrace()
	}
}
