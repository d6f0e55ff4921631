/*
 * A three-state status flag, deprecated in favour of the Result class.
 */
package com.rallenix.client.app.util

@Deprecated("Use Result")
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
