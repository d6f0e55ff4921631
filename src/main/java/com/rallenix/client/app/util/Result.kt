/*
 * Models an operation's state as a success value, a failure or a loading state.
 */
package com.rallenix.client.app.util

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(val throwable: Throwable) : Result<T>()

    class Loading<out T> : Result<T>()
}
