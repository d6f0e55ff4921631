/*
 * Extension properties and functions on a Mapbox MapView that read the camera (centre, visible
 * edges, whether it is moving), set the map up once, report when camera motion starts and ends,
 * frame one or many points, and add annotations and symbol layers. configure does its setup inside
 * the style-load callback and ends by calling the point-list moveCameraTo without animation, so
 * framing happens only once the style exists. The motion listeners share one rule: a gesture end
 * is reported only when no animation is running, and an animation end only when no gesture is
 * running, so one movement is not reported by both paths.
 */
package com.rallenix.client.app.util

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import java.util.Locale

/**
 * Margin on the left and right of every framing, and the base value for top and bottom; in the
 * point-list moveCameraTo, a top or bottom argument equal to this value means no extra padding.
 */
private const val DEFAULT_PADDING = 50

val MapView.centerPoint: Point
    get() = getMapboxMap().cameraState.center

/**
 * True while a finger gesture is running or while a camera animation started through the camera
 * API is running.
 */
val MapView.isMoving: Boolean
    get() = getMapboxMap().isGestureInProgress() || getMapboxMap().isUserAnimationInProgress()

/**
 * Each edge property recomputes the visible coordinate bounds from the current camera on every
 * read, so reading all four edges does the computation four times.
 */
val MapView.topEdge: Double
    get() = getMapboxMap().coordinateBoundsForCamera(
        getMapboxMap().cameraState.toCameraOptions()
    ).northeast.latitude()

val MapView.bottomEdge: Double
    get() = getMapboxMap().coordinateBoundsForCamera(
        getMapboxMap().cameraState.toCameraOptions()
    ).southwest.latitude()

val MapView.leftEdge: Double
    get() = getMapboxMap().coordinateBoundsForCamera(
        getMapboxMap().cameraState.toCameraOptions()
    ).southwest.longitude()

val MapView.rightEdge: Double
    get() = getMapboxMap().coordinateBoundsForCamera(
        getMapboxMap().cameraState.toCameraOptions()
    ).northeast.longitude()

/**
 * The two padding arguments are passed unchanged to the point-list moveCameraTo, which adds
 * DEFAULT_PADDING to any value other than DEFAULT_PADDING.
 */
fun MapView.configure(
    themeUri: String,
    locale: Locale,
    locationImage: Drawable?,
    pointList: List<Point>,
    paddingBottom: Int = DEFAULT_PADDING,
    paddingTop: Int = DEFAULT_PADDING
) {
    // The view stays invisible until the style has loaded and the camera is placed, so the first
    // camera jump is never seen; the fade-in at the end of the callback shows it.
    alpha = 0f
    // Everything below waits until the style at themeUri has loaded, because label localization
    // and the camera placement need a loaded style.
    getMapboxMap().loadStyleUri(themeUri) { style ->
        attribution.enabled = false
        logo.enabled = false
        gestures.rotateEnabled = false
        gestures.pitchEnabled = false
        compass.enabled = false
        scalebar.enabled = false

        // Switches the style's text labels to the language of the given locale.
        style.localizeLabels(locale)

        location.updateSettings {
            enabled = true
            locationPuck = LocationPuck2D(locationImage)
        }

        // Zoom is limited to 6..18, so a framing that wants a wider or closer view is held at
        // these limits; the fixed zoom of 14 for a single point lies inside the range.
        getMapboxMap().setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(6.0)
                .maxZoom(18.0)
                .build()
        )

        // The camera jumps without animation so it is already in place when the fade-in starts;
        // with an empty pointList the camera is left where the style put it.
        moveCameraTo(
            pointList = pointList,
            paddingBottom = paddingBottom,
            paddingTop = paddingTop,
            isAnimated = false
        )
        animate().alpha(1f).setDuration(100).start()
    }
}

fun MapView.onMoveEnd(
    action: (Point) -> Unit
) {
    getMapboxMap().addOnMoveListener(object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) = Unit

        // Returning false leaves the pan to the map's own handling instead of consuming it.
        override fun onMove(detector: MoveGestureDetector) = false

        override fun onMoveEnd(detector: MoveGestureDetector) {
            // While a camera animation is running, its own end is reported by the lifecycle
            // listener below, so the gesture end is skipped here.
            if (!getMapboxMap().isUserAnimationInProgress()) {
                action(centerPoint)
            }
        }
    })

    getMapboxMap().addOnScaleListener(object : OnScaleListener {
        override fun onScaleBegin(detector: StandardScaleGestureDetector) = Unit
        override fun onScale(detector: StandardScaleGestureDetector) = Unit
        override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            if (!getMapboxMap().isUserAnimationInProgress()) {
                action(centerPoint)
            }
        }
    })

    // Each call adds new listeners and none are removed, so calling onMoveEnd twice makes action
    // run twice per event. An easeTo or flyTo can run several animators, one per camera property,
    // so action may run more than once for a single camera move.
    camera.addCameraAnimationsLifecycleListener(object : CameraAnimationsLifecycleListener {
        override fun onAnimatorStarting(
            type: CameraAnimatorType,
            animator: ValueAnimator,
            owner: String?
        ) = Unit

        // When a new animation cuts off a running one, the centre at that moment is reported.
        override fun onAnimatorInterrupting(
            type: CameraAnimatorType,
            runningAnimator: ValueAnimator,
            runningAnimatorOwner: String?,
            newAnimator: ValueAnimator,
            newAnimatorOwner: String?
        ) {
            if (!getMapboxMap().isGestureInProgress()) {
                action(centerPoint)
            }
        }

        override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
            if (!getMapboxMap().isGestureInProgress()) {
                action(centerPoint)
            }
        }

        override fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
            if (!getMapboxMap().isGestureInProgress()) {
                action(centerPoint)
            }
        }
    })
}

/**
 * Reports the centre at the start of a pan or pinch only; camera animations do not trigger it.
 */
fun MapView.onMoveBegin(
    action: (Point) -> Unit
) {
    getMapboxMap().addOnScaleListener(object : OnScaleListener {
        override fun onScaleBegin(detector: StandardScaleGestureDetector) {
            action(centerPoint)
        }

        override fun onScale(detector: StandardScaleGestureDetector) = Unit
        override fun onScaleEnd(detector: StandardScaleGestureDetector) = Unit
    })
    getMapboxMap().addOnMoveListener(object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            action(centerPoint)
        }

        override fun onMove(detector: MoveGestureDetector) = false
        override fun onMoveEnd(detector: MoveGestureDetector) = Unit
    })
}

/**
 * Example of the padding rule: paddingBottom 200 gives a bottom inset of 250, 50 gives 50, and 0
 * also gives 50, because 0 differs from DEFAULT_PADDING and 0 + 50 = 50.
 */
fun MapView.moveCameraTo(
    pointList: List<Point>,
    paddingBottom: Int = DEFAULT_PADDING,
    paddingTop: Int = DEFAULT_PADDING,
    isAnimated: Boolean = true
) {
    // An empty list leaves the camera untouched.
    if (pointList.isEmpty()) return

    // A single point goes to the other overload without the padding arguments, so it always gets
    // DEFAULT_PADDING on top and bottom.
    if (pointList.size == 1) moveCameraTo(
        point = pointList.first(),
        isAnimated = isAnimated
    )
    else {
        // A custom padding is added on top of the default margin
        val finalPaddingBottom = if (paddingBottom != DEFAULT_PADDING)
            (paddingBottom + DEFAULT_PADDING)
        else DEFAULT_PADDING

        val finalPaddingTop = if (paddingTop != DEFAULT_PADDING)
            (paddingTop + DEFAULT_PADDING)
        else DEFAULT_PADDING

        // cameraForGeometry chooses a centre and zoom that fit every point inside the insets,
        // given in the order top, left, bottom, right.
        val geometry = MultiPoint.fromLngLats(pointList)
        val cameraOptions = getMapboxMap().cameraForGeometry(
            geometry = geometry,
            padding = EdgeInsets(
                finalPaddingTop.toDouble(), DEFAULT_PADDING.toDouble(),
                finalPaddingBottom.toDouble(), DEFAULT_PADDING.toDouble()
            )
        )
        if (isAnimated) {
            // Eases over 1000 ms; without animation the camera is set in one step.
            getMapboxMap().easeTo(
                cameraOptions = cameraOptions,
                animationOptions = MapAnimationOptions.mapAnimationOptions {
                    duration(1_000)
                }
            )
        } else getMapboxMap().setCamera(cameraOptions)
    }
}

/**
 * Zoom is always 14 here, and the top and bottom padding are used exactly as given, with no
 * DEFAULT_PADDING added as in the list overload: paddingBottom 200 gives an inset of 200.
 */
fun MapView.moveCameraTo(
    point: Point,
    paddingBottom: Int = DEFAULT_PADDING,
    paddingTop: Int = DEFAULT_PADDING,
    isAnimated: Boolean = true
) {
    val cameraOptions = CameraOptions.Builder()
        .center(point)
        .zoom(14.0)
        .padding(
            EdgeInsets(
                paddingTop.toDouble(), DEFAULT_PADDING.toDouble(),
                paddingBottom.toDouble(), DEFAULT_PADDING.toDouble()
            )
        )
        .build()
    if (isAnimated) {
        // flyTo travels along a zoom-out and zoom-in arc over 1000 ms, unlike the easeTo of the
        // list overload.
        getMapboxMap().flyTo(
            cameraOptions = cameraOptions,
            animationOptions = MapAnimationOptions.mapAnimationOptions {
                duration(1_000)
            }
        )
    } else getMapboxMap().setCamera(cameraOptions)
}

fun MapView.addPolyline(
    polylineAnnotationManager: PolylineAnnotationManager,
    pointList: List<Point>,
    @ColorInt color: Int
): PolylineAnnotation {
    // The line is 3.0 wide; the returned annotation belongs to the given manager, which is needed
    // to change or delete it later.
    return polylineAnnotationManager.create(
        PolylineAnnotationOptions()
            .withPoints(pointList)
            .withLineColor(color)
            .withLineWidth(3.0)
    )
}

fun MapView.addPoint(
    pointAnnotationManager: PointAnnotationManager,
    point: Point,
    pointImage: Bitmap,
    iconSize: Double? = null
): PointAnnotation {
    // The icon's centre sits on the point, and the marker cannot be dragged.
    return pointAnnotationManager.create(
        PointAnnotationOptions()
            .withPoint(point)
            .withIconImage(pointImage)
            .withIconAnchor(IconAnchor.CENTER)
            .withDraggable(false)
            .run {
                // With a null iconSize the options are returned unchanged, so the icon keeps its
                // default size.
                if (iconSize != null) withIconSize(iconSize) else this
            }
    )
}

fun MapView.setSymbolLayer(
    symbolLayer: SymbolLayer,
    source: Source,
    image: Bitmap
) {
    // Replaces any earlier layer and source with the same ids, so repeated calls do not fail on
    // duplicate ids.
    getMapboxMap().getStyle { style ->
        if (style.styleLayerExists(symbolLayer.layerId))
            // The layer is removed before its source, because a style will not remove a source
            // that a layer still uses.
            style.removeStyleLayer(symbolLayer.layerId)

        if (style.styleSourceExists(source.sourceId))
            style.removeStyleSource(source.sourceId)

        // The source is added before the layer, because the layer refers to it by source id.
        style.addSource(source)
        style.addLayer(symbolLayer)
        // The bitmap is registered under the layer's icon image name so the layer can find it; if
        // the layer has no icon image set, the !! throws inside the callback.
        style.addImage(symbolLayer.iconImage!!, image)
    }
}
