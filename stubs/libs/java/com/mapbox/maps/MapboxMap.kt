// Stand-in for the Mapbox Maps SDK v10 map (MapboxMap), for local builds and tests: holds the camera of one
// MapView in web-mercator (512-pixel tiles at the screen density), its style, its move, scale and camera
// animation listeners; a drag pans and a pinch zooms the camera, easeTo/flyTo animate it. Nothing is drawn.
package com.mapbox.maps

import android.animation.*
import android.os.*
import android.view.*
import com.mapbox.android.gestures.*
import com.mapbox.geojson.*
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import kotlin.math.*

private const val MAX_LATITUDE = 85.051128779806

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).build()

class MapboxMap(private val view: View) {
    val moveListeners = mutableListOf<OnMoveListener>()
    val scaleListeners = mutableListOf<OnScaleListener>()
    val animationListeners = mutableListOf<CameraAnimationsLifecycleListener>()
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0)
        private set
    private var bounds = CameraBoundsOptions(null, null)
    private var style: Style? = null
    private val styleWaiters = mutableListOf<Style.OnStyleLoaded>()
    private var animator: ValueAnimator? = null
    private var moving = false
    private var scaling = false

    // Thresholds are set here rather than read from the gestures library's resources.
    private val gestures = AndroidGesturesManager(view.context, false).apply {
        moveGestureDetector.moveThreshold = ViewConfiguration.get(view.context).scaledTouchSlop.toFloat()
        // Only drag-to-pan and pinch-to-zoom move the camera in this stub, and the end velocities
        // are ignored; the real map also rotates, tilts, zooms on a double tap and flings after a
        // fast drag.
        setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                moving = true
                cancelAnimation()
                moveListeners.toList().forEach { it.onMoveBegin(detector) }
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                // A listener returning true takes the move for itself and the camera stays.
                if (moveListeners.toList().map { it.onMove(detector) }.none { it }) {
                    val state = cameraState
                    setCamera(CameraOptions.Builder()
                        .center(offset(state, distanceX.toDouble(), distanceY.toDouble())).build())
                }
                return true
            }

            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                moving = false
                moveListeners.toList().forEach { it.onMoveEnd(detector) }
            }
        })
        setStandardScaleGestureListener(object : StandardScaleGestureDetector.StandardOnScaleGestureListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector): Boolean {
                scaling = true
                cancelAnimation()
                scaleListeners.toList().forEach { it.onScaleBegin(detector) }
                return true
            }

            override fun onScale(detector: StandardScaleGestureDetector): Boolean {
                if (detector.scaleFactor > 0f) zoomAround(log2(detector.scaleFactor.toDouble()), detector.focalPoint.x, detector.focalPoint.y)
                scaleListeners.toList().forEach { it.onScale(detector) }
                return true
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector, velocityX: Float, velocityY: Float) {
                scaling = false
                scaleListeners.toList().forEach { it.onScaleEnd(detector) }
            }
        })
    }

    fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    fun isGestureInProgress(): Boolean = moving || scaling

    fun isUserAnimationInProgress(): Boolean = animator != null

    /** Loads the style after the current main-looper message, like the real asynchronous load. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = Style(styleUri)
        style = null
        // Any string loads and the load never fails here, unlike the real map, whose style load
        // can report an error.
        Handler(Looper.getMainLooper()).post {
            style = loaded
            onStyleLoaded.onStyleLoaded(loaded)
            styleWaiters.toList().also { styleWaiters.clear() }.forEach { it.onStyleLoaded(loaded) }
        }
    }

    /** Calls back with the loaded style, at once or once it has loaded. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else styleWaiters += onStyleLoaded
    }

    fun getStyle(): Style? = style

    fun setBounds(options: CameraBoundsOptions) {
        bounds = options
        cameraState = merge(CameraOptions.Builder().build())
    }

    fun setCamera(options: CameraOptions) {
        cameraState = merge(options)
    }

    /** The visible area of the whole view for the camera options (current values where they are null). */
    fun coordinateBoundsForCamera(options: CameraOptions): CoordinateBounds {
        val state = merge(options)
        val (width, height) = size()
        val (x, y) = centreOnScreen(state.padding, width, height)
        val corners = listOf(0.0 to 0.0, width to 0.0, 0.0 to height, width to height)
            .map { (cornerX, cornerY) -> offset(state, cornerX - x, cornerY - y) }
        return CoordinateBounds(
            Point.fromLngLat(corners.minOf { it.longitude() }, corners.minOf { it.latitude() }),
            Point.fromLngLat(corners.maxOf { it.longitude() }, corners.maxOf { it.latitude() })
        )
    }

    /** The camera (north up) that shows the whole geometry inside the view less the padding. */
    fun cameraForGeometry(geometry: Geometry, padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)): CameraOptions {
        // Polygons and other geometry types give empty camera options in this stub, while the real
        // map fits any geometry.
        val points = when (geometry) {
            is Point -> listOf(geometry)
            is MultiPoint -> geometry.coordinates()
            is LineString -> geometry.coordinates()
            else -> emptyList()
        }
        if (points.isEmpty()) return CameraOptions.Builder().build()
        val xs = points.map(::mercatorX)
        val ys = points.map(::mercatorY)
        val (width, height) = size()
        val scale = min(
            (width - padding.left - padding.right).coerceAtLeast(1.0) / (xs.max() - xs.min()),
            (height - padding.top - padding.bottom).coerceAtLeast(1.0) / (ys.max() - ys.min())
        )
        return CameraOptions.Builder()
            .center(unproject((xs.min() + xs.max()) / 2, (ys.min() + ys.max()) / 2))
            .zoom(clampZoom(log2(scale / worldSize(0.0))))
            .bearing(0.0)
            .padding(padding)
            .build()
    }

    /** Moves the camera to the target in duration ms; fly dips the zoom on the way. Backs easeTo and flyTo. */
    fun animateCamera(target: CameraOptions, duration: Long, fly: Boolean) {
        val from = cameraState
        val to = merge(target)
        val next = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        animator?.let { running ->
            stop(running)
            animationListeners.toList().forEach {
                it.onAnimatorInterrupting(CameraAnimatorType.CENTER, running, null, next, null)
            }
        }
        animator = next
        val (width, height) = size()
        val dx = mercatorX(to.center) - mercatorX(from.center)
        val dy = mercatorY(to.center) - mercatorY(from.center)
        // The zoom dips along a simple parabola, dip·4t(1−t), so it is deepest at t = 0.5 and back
        // at zero at both ends; the real flyTo computes its own zoom-out path.
        val dip = if (fly) max(0.0, log2(hypot(dx, dy) * worldSize(min(from.zoom, to.zoom)) / max(width, height))) else 0.0
        next.addUpdateListener {
            val t = it.animatedFraction.toDouble()
            fun mix(a: Double, b: Double) = a + (b - a) * t
            // Bearing is mixed in a straight line, so 350 to 10 turns 340 degrees through 180,
            // where the real animator takes the shorter 20-degree turn.
            cameraState = CameraState(
                unproject(mix(mercatorX(from.center), mercatorX(to.center)), mix(mercatorY(from.center), mercatorY(to.center))),
                EdgeInsets(mix(from.padding.top, to.padding.top), mix(from.padding.left, to.padding.left),
                    mix(from.padding.bottom, to.padding.bottom), mix(from.padding.right, to.padding.right)),
                clampZoom(mix(from.zoom, to.zoom) - dip * 4 * t * (1 - t)),
                mix(from.bearing, to.bearing)
            )
        }
        next.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                cameraState = to
                animator = null
                animationListeners.toList().forEach { it.onAnimatorEnding(CameraAnimatorType.CENTER, next, null) }
            }
        })
        // One animator carries every camera value and is always reported as CENTER with a null
        // owner, while the real plugin starts a separate animator for each camera property it
        // changes.
        animationListeners.toList().forEach { it.onAnimatorStarting(CameraAnimatorType.CENTER, next, null) }
        next.start()
    }

    private fun cancelAnimation() {
        val running = animator ?: return
        stop(running)
        animationListeners.toList().forEach { it.onAnimatorCancelling(CameraAnimatorType.CENTER, running, null) }
    }

    private fun stop(running: ValueAnimator) {
        animator = null
        running.removeAllListeners()
        running.removeAllUpdateListeners()
        running.cancel()
    }

    private fun zoomAround(zoomChange: Double, focalX: Float, focalY: Float) {
        val state = cameraState
        val (width, height) = size()
        val (x, y) = centreOnScreen(state.padding, width, height)
        val zoom = clampZoom(state.zoom + zoomChange)
        // The point under the fingers stays under them.
        val focal = offset(state, focalX - x, focalY - y)
        val centre = offset(CameraState(focal, state.padding, zoom, state.bearing), x - focalX, y - focalY)
        setCamera(CameraOptions.Builder().center(centre).zoom(zoom).build())
    }

    private fun merge(options: CameraOptions): CameraState {
        val state = cameraState
        return CameraState(
            // the map keeps its centre as longitude and latitude only
            options.center?.let { Point.fromLngLat(it.longitude(), it.latitude()) } ?: state.center,
            options.padding ?: state.padding,
            clampZoom(options.zoom ?: state.zoom),
            options.bearing ?: state.bearing
        )
    }

    private fun clampZoom(zoom: Double) = zoom.coerceIn(bounds.minZoom ?: 0.0, max(bounds.minZoom ?: 0.0, bounds.maxZoom ?: 22.0))

    /** The view size in pixels; the display size while the view is not laid out yet. */
    private fun size(): Pair<Double, Double> {
        val metrics = view.resources.displayMetrics
        return (if (view.width > 0) view.width else metrics.widthPixels).toDouble() to
            (if (view.height > 0) view.height else metrics.heightPixels).toDouble()
    }

    private fun centreOnScreen(padding: EdgeInsets, width: Double, height: Double) =
        padding.left + (width - padding.left - padding.right) / 2 to padding.top + (height - padding.top - padding.bottom) / 2

    private fun worldSize(zoom: Double) = 512.0 * view.resources.displayMetrics.density * 2.0.pow(zoom)

    /** The point shown dx, dy screen pixels away from where the camera's centre is shown. */
    private fun offset(state: CameraState, dx: Double, dy: Double): Point {
        val bearing = Math.toRadians(state.bearing)
        val world = worldSize(state.zoom)
        return unproject(
            mercatorX(state.center) + (dx * cos(bearing) - dy * sin(bearing)) / world,
            mercatorY(state.center) + (dx * sin(bearing) + dy * cos(bearing)) / world
        )
    }

    private fun mercatorX(point: Point) = (point.longitude() + 180) / 360

    private fun mercatorY(point: Point): Double {
        val latitude = point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE)
        return (1 - ln(tan(PI / 4 + latitude * PI / 360)) / PI) / 2
    }

    private fun unproject(x: Double, y: Double): Point = Point.fromLngLat(
        x.coerceIn(0.0, 1.0) * 360 - 180,
        atan(sinh(PI * (1 - 2 * y.coerceIn(0.0, 1.0)))) * 180 / PI
    )
}
