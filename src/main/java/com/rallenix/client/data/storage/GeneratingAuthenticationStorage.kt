package com.rallenix.client.data.storage

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeneratingAuthenticationStorage @Inject constructor() {

    fun fetchPlatform(): String {
        return PLATFORM
    }

    /**
     * A new id on each call; the caller saves the first one.
     */
    fun fetchDeviceId(): String {
        return UUID.randomUUID().toString()
    }

    private companion object {
        const val PLATFORM = "android"
    }
}
