package com.rallenix.client

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.rallenix.client.app.presentation.activity.AppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Launches the real AppActivity (under the real App of the manifest) and runs the main looper, in steps of
 * simulated time, while the app's requests to the replacement servers run on their own threads.
 */
class AppDriver {
    val activity: AppActivity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    val destination: String
        get() = activity.findNavController(R.id.nav_host_fragment).currentDestination
            ?.let { activity.resources.getResourceEntryName(it.id) }.orEmpty()

    /** Runs the looper until [done] holds, or fails after about [seconds] of real time. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return this
            check(System.currentTimeMillis() < end) { "not reached; at $destination showing ${visibleTexts()}" }
            Thread.sleep(50)
        }
    }

    fun settle(): AppDriver = runUntil { destination != "fragmentSplash" }.also {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
    }

    fun visibleTexts(root: View = activity.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
