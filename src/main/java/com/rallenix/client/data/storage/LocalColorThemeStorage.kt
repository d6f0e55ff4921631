package com.rallenix.client.data.storage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalColorThemeStorage @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    /**
     * null means no theme was ever saved or it was cleared. The default true is never returned
     * because contains is checked first.
     */
    fun fetchColorTheme(): Boolean? {
        val preferences = context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
        return if (preferences.contains("colorTheme")) {
            preferences.getBoolean("colorTheme", true)
        } else {
            null
        }
    }

    fun saveColorTheme(isNightMode: Boolean?) {
        val preferences = context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
        // Passing null removes the key instead of storing a value, so fetchColorTheme returns null
        // again.
        if (isNightMode == null) {
            preferences.edit()
                .remove("colorTheme")
                .apply()
        } else {
            preferences
                .edit()
                .putBoolean("colorTheme", isNightMode)
                .apply()
        }
    }
}
