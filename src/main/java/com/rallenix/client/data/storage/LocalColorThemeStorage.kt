/*
 * Stores the night-mode choice as a three-state value in the shared preferences file: true, false,
 * or null when no choice is saved.
 */
package com.rallenix.client.data.storage

import android.content.Context
import com.rallenix.client.data.storage.constant.COLOR_THEME_SHARED
import com.rallenix.client.data.storage.constant.SHARED_PREFERENCES_KEY
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalColorThemeStorage @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    fun fetchColorTheme(): Boolean? {
        val preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        // The contains check is what makes null possible, since getBoolean alone would return the
        // default true for a missing key; that default is never reached here.
        return if (preferences.contains(COLOR_THEME_SHARED)) {
            preferences.getBoolean(COLOR_THEME_SHARED, true)
        } else {
            null
        }
    }

    fun saveColorTheme(isNightMode: Boolean?) {
        val preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        // Null removes the key, so the next fetchColorTheme returns null again.
        if (isNightMode == null) {
            preferences.edit()
                .remove(COLOR_THEME_SHARED)
                .apply()
        } else {
            preferences
                .edit()
                .putBoolean(COLOR_THEME_SHARED, isNightMode)
                .apply()
        }
    }
}
