/*
 * Wraps a value with a SUCCESS, ERROR or LOADING status; loading always carries null data, and
 * error keeps any data it is given.
 */
package com.rallenix.client.app.util

@Deprecated("Use Result")
data class Resource<out T>(val status: Status, val data: T?) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> error(data: T?): Resource<T> {
            return Resource(Status.ERROR, data)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null)
        }
    }
}
