/*
 * Starts Firebase when the application is created, gets the Analytics instance, and passes it to
 * AnalyticsUtils.activate together with the application context and a key read from string
 * resources.
 */
package com.rallenix.client

import android.app.Application
import com.rallenix.client.app.util.AnalyticsUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    private lateinit var firebaseAnalytics : FirebaseAnalytics
    override fun onCreate() {
        super.onCreate()
        // Firebase has to be initialized here, before Firebase.analytics is read on the next line.
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = Firebase.analytics
        AnalyticsUtils.activate(applicationContext, firebaseAnalytics, getString(R.string.yandex_metrica_api_key))
    }
}
