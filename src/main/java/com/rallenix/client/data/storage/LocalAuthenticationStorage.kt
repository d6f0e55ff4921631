/*
 * Keeps the device id and login in the app's private SharedPreferences file named by
 * SHARED_PREFERENCES_KEY, which LocalColorThemeStorage also uses, so both survive restarts.
 * apply() updates memory at once and writes to disk in the background, so a fetch right after a
 * save already sees the new value.
 */
package com.rallenix.client.data.storage

import android.content.Context
import com.rallenix.client.data.storage.constant.DEVICE_ID_SHARED
import com.rallenix.client.data.storage.constant.LOGIN_SHARED
import com.rallenix.client.data.storage.constant.SHARED_PREFERENCES_KEY
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalAuthenticationStorage @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    fun saveDeviceId(deviceId: String) {
        context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            .edit()
            .putString(DEVICE_ID_SHARED, deviceId)
            .apply()
    }

    /**
     * Passing null stores no value but removes the key, so fetchLogin then returns null.
     */
    fun saveLogin(login: String?) {
        context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            .edit()
            .putString(LOGIN_SHARED, login)
            .apply()
    }

    fun fetchLogin(): String? {
        return context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            .getString(LOGIN_SHARED, null)
    }

    fun fetchDeviceId(): String? {
        return context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            .getString(DEVICE_ID_SHARED, null)
    }
}
