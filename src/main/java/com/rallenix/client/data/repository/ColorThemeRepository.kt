/*
 * Saves the night-mode preference and pushes it to a single registered listener, which is notified
 * once when it registers and again after each save.
 */
package com.rallenix.client.data.repository

import com.rallenix.client.data.storage.LocalColorThemeStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColorThemeRepository @Inject constructor(
    private val localColorThemeStorage: LocalColorThemeStorage,
) {

    /**
     * Only one listener is held: registering another replaces it, and passing null stops
     * notifications.
     */
    private var _colorThemeSetListener: ColorThemeSetListener? = null

    interface ColorThemeSetListener {
        fun onColorThemeSet(isNightMode: Boolean?)
    }

    fun setColorThemeSetListener(colorThemeSetListener: ColorThemeSetListener?) {
        _colorThemeSetListener = colorThemeSetListener
        // The new listener receives the stored value at once, even if it is null, so it does not
        // need to query the repository itself.
        val isNightMode = fetchColorTheme()
        _colorThemeSetListener?.onColorThemeSet(isNightMode)
    }

    fun saveColorTheme(isNightMode: Boolean?) {
        localColorThemeStorage.saveColorTheme(isNightMode)
        _colorThemeSetListener?.onColorThemeSet(isNightMode)
    }

    fun fetchColorTheme(): Boolean? {
        return localColorThemeStorage.fetchColorTheme()
    }

}
