package com.rallenix.client

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.rallenix.client.app.presentation.activity.AppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.PI
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

/**
 * Launches the real AppActivity (under the real App of the manifest) and runs the main looper, in steps of
 * simulated time, while the app's requests to the replacement servers run on their own threads.
 */
class AppDriver {
    private val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
    val activity: AppActivity
        get() = controller.get()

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

    /** Destroys the activity and creates it again from its saved state, as the system does on a configuration change. */
    fun recreate(): AppDriver = apply { controller.recreate() }

    fun settle(): AppDriver = runUntil { destination != "fragmentSplash" }.also {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
    }

    fun visibleTexts(root: View = activity.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Drags a finger across [mapView] in strokes that stay on screen (the gesture library ignores touches at the
     * screen's edges) until [target] is under the camera's centre; each stroke ends the move as a user's would.
     */
    fun pan(mapView: MapView, target: Point): AppDriver {
        val slop = ViewConfiguration.get(activity).scaledTouchSlop + 1f
        repeat(20) {
            val camera = mapView.getMapboxMap().cameraState
            val world = 512.0 * mapView.resources.displayMetrics.density * 2.0.pow(camera.zoom)
            fun x(p: Point) = (p.longitude() + 180) / 360
            fun y(p: Point) = (1 - ln(tan(PI / 4 + p.latitude() * PI / 360)) / PI) / 2
            val dx = ((x(target) - x(camera.center)) * world).toFloat()
            val dy = ((y(target) - y(camera.center)) * world).toFloat()
            val length = hypot(dx, dy)
            if (length < 0.5f) return this
            val stroke = min(1f, min(mapView.width, mapView.height) / 4f / length)
            // The finger moves against the camera; its first step, just past the touch slop, starts the gesture.
            val startX = mapView.width / 2f - dx / length * slop
            val startY = mapView.height / 2f - dy / length * slop
            val down = SystemClock.uptimeMillis()
            fun touch(action: Int, step: Int, fx: Float, fy: Float) = MotionEvent.obtain(down, down + step * 16L, action, fx, fy, 0)
                .also { mapView.dispatchTouchEvent(it) }.recycle()
            touch(MotionEvent.ACTION_DOWN, 0, mapView.width / 2f, mapView.height / 2f)
            for (step in 0..5) touch(MotionEvent.ACTION_MOVE, step + 1, startX - dx * stroke * step / 5, startY - dy * stroke * step / 5)
            touch(MotionEvent.ACTION_UP, 7, startX - dx * stroke, startY - dy * stroke)
        }
        return this
    }
}
