package com.rallenix.client.data.storage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalAuthenticationStorage @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    fun saveDeviceId(deviceId: String) {
        // apply() writes to disk in the background but updates the in-memory map at once, so a
        // fetch right after sees the value.
        context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
            .edit()
            .putString("deviceId", deviceId)
            .apply()
    }

    /**
     * Writing null through putString removes the key, so a later fetchLogin returns null.
     */
    fun saveLogin(login: String?) {
        context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
            .edit()
            .putString("login", login)
            .apply()
    }

    fun fetchLogin(): String? {
        return context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
            .getString("login", null)
    }

    fun fetchDeviceId(): String? {
        return context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
            .getString("deviceId", null)
    }
}
