/*
 * Holds the token only in memory, starting as null and lost when the process ends.
 */
package com.rallenix.client.data.storage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemoryAuthenticationStorage @Inject constructor() {

    private var _token: String? = null

    fun fetchToken(): String? {
        return _token
    }

    fun saveToken(token: String?) {
        _token = token
    }
}
