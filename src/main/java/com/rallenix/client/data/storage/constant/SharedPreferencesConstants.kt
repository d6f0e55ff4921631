/*
 * Keys for the app settings SharedPreferences file and the values stored in it.
 */
package com.rallenix.client.data.storage.constant

const val SHARED_PREFERENCES_KEY = "APP_SETTINGS"

const val COLOR_THEME_SHARED = "colorTheme"

const val DEVICE_ID_SHARED = "deviceId"

const val LOGIN_SHARED = "login"
