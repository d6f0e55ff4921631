/*
 * Runs the home map screen, where the map's center point picks the pickup address. Moving the map
 * switches the UI to a loading state, and when movement ends the view model loads info for the
 * center point. The view model's loading flow then drives one of three UI states: loading, success
 * or error. Alongside this, a self-rescheduling main-thread Runnable refreshes tow-truck markers
 * for the visible map bounds every 5 seconds and draws them as rotated icons on a GeoJSON symbol
 * layer. A route result stores points A and B in the shared order held by appConfig and opens
 * confirmation; the binding and the truck loop live only between onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.activity.AppActivity
import com.rallenix.client.app.presentation.bottomsheet.RouteBottomSheetArgs
import com.rallenix.client.app.presentation.viewmodel.HomeViewModel
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.app.util.ROTATE_PROPERTY
import com.rallenix.client.app.util.RouteResultUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.collectResultNN
import com.rallenix.client.app.util.point
import com.rallenix.client.app.util.setOnClickListenerShowingLocation
import com.rallenix.client.app.util.toPoint
import com.rallenix.client.app.util.setSymbolLayer
import com.rallenix.client.app.util.onMoveBegin
import com.rallenix.client.app.util.onMoveEnd
import com.rallenix.client.app.util.centerPoint
import com.rallenix.client.app.util.moveCameraTo
import com.rallenix.client.app.util.configure
import com.rallenix.client.app.util.topEdge
import com.rallenix.client.app.util.leftEdge
import com.rallenix.client.app.util.bottomEdge
import com.rallenix.client.app.util.rightEdge
import com.rallenix.client.app.util.isMoving
import com.rallenix.client.app.util.listenTopInset
import com.rallenix.client.app.util.listenBottomInset
import com.rallenix.client.app.util.hideAnimated
import com.rallenix.client.app.util.showAnimated
import com.rallenix.client.app.util.rotate
import com.rallenix.client.app.util.bearingTo
import com.rallenix.client.data.repository.LocationRepository
import com.rallenix.client.databinding.FragmentHomeBinding
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.domain.utils.config.Order
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        /**
         * The layer finds its source and icon by these strings, so the three IDs must stay
         * consistent with each other across setSymbolLayer and the layer builder.
         */
        private const val TOW_TRUCK_SOURCE_ID = "tow-track-source"
        private const val TOW_TRUCK_LAYER_ID = "tow-track-layer"
        private const val TOW_TRUCK_IMAGE_ID = "tow-track-image"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Both lateinit fields are assigned in onViewCreated, so updateTowTrucksPosition, which writes
     * to towTruckSource, must not run before it.
     */
    private lateinit var towTruckImage: Bitmap
    private lateinit var towTruckSource: GeoJsonSource
    private val binding get() = _binding!!

    private val homeViewModel: HomeViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run posts itself again 5000 ms later, so the loop continues until removeCallbacks is
     * called; posting it again without removing first would start a second parallel loop.
     */
    private val updatingTowTrucksPositions = object : java.lang.Runnable {
        override fun run() {
            updateTowTrucksPosition()
            handler.postDelayed(this, 5000L)
        }
    }

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var locationRepository: LocationRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        topLayout.listenTopInset()
        bottomLayout.listenBottomInset()

        // A fresh Order is created each time the view is built, so points from an earlier route do
        // not carry into a new one.
        appConfig.order = Order()

        towTruckImage =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tow)!!.toBitmap()
        towTruckSource = geoJsonSource(TOW_TRUCK_SOURCE_ID)

        // iconRotate reads ROTATE_PROPERTY from each feature, which updateTowTrucksPosition sets
        // per truck; iconAllowOverlap keeps nearby trucks visible instead of hiding colliding
        // icons.
        val towTruckLayer = symbolLayer(TOW_TRUCK_LAYER_ID, TOW_TRUCK_SOURCE_ID) {
            iconImage(TOW_TRUCK_IMAGE_ID)
            iconSize(0.3)
            iconRotate(Expression.get(ROTATE_PROPERTY))
            iconAllowOverlap(true)
        }
        mapView.setSymbolLayer(towTruckLayer, towTruckSource, towTruckImage)

        // Loading is shown as soon as a move starts, but info is requested only at move end, so
        // one gesture leads to one request.
        mapView.onMoveBegin {
            displayLoading()
        }

        mapView.onMoveEnd {
            homeViewModel.loadInfo(mapView.centerPoint)
        }

        destinationButton.setOnClickListener {
            AnalyticsUtils.tapToDestination()

            // The current address is passed as the starting point, with focus on the destination
            // field; the address click below passes the same address but focuses the starting
            // field.
            findNavController().navigate(
                R.id.dialogRoute,
                RouteBottomSheetArgs(
                    isFromAddressInFocus = false,
                    fromAddress = homeViewModel.addressFlow.value
                ).toBundle()
            )
        }

        addressTextView.setOnClickListener {
            findNavController().navigate(
                R.id.dialogRoute, RouteBottomSheetArgs(
                    isFromAddressInFocus = true,
                    fromAddress = homeViewModel.addressFlow.value
                ).toBundle()
            )
        }

        // The point comes from the repository's last known location; on success the UI goes to
        // loading before the camera moves.
        locateMeButton.setOnClickListenerShowingLocation(
            context = requireContext(),
            snackbarView = binding.root,
            pointProvider = {
                locationRepository.locationFlow.value?.toPoint()
            },
            onSuccess = {
                displayLoading()
                mapView.moveCameraTo(it)
            }
        )

        callToSupportButton.setOnClickListener {
            findNavController().navigate(R.id.dialogCallToSupport)
        }

        profileButton.setOnClickListener {
            findNavController().navigate(R.id.global_action_fragmentPersonalArea)
        }

        loadFactorImageView.setOnClickListener {
            findNavController().navigate(R.id.dialogWorkload)
        }

        initCameraPosition()

        handler.post(updatingTowTrucksPositions)

        RouteResultUtils.setFragmentResultListenerForRoute(
            fragment = this@HomeFragment,
            isNeededToReopenRoute = true
        ) {
            // Both points come from the route result and are written into the shared order before
            // navigating to confirmation, which relies on them being set.
            appConfig.order.pointA = it.from
            appConfig.order.pointB = it.to

            findNavController().navigate(R.id.global_action_fragmentConfirmation)
        }

        lifecycleScope.launch {
            // Tied to the view lifecycle, so collection is cancelled when the view is destroyed
            // and does not touch a cleared binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // On success the shown values are read from the view model's separate state
                    // flows, not from the emitted result.
                    homeViewModel.loadingInfoFlow.collectResultNN(
                        onLoading = {
                            displayLoading()
                        },
                        onSuccess = {
                            val workload = homeViewModel.workloadFlow.value
                            val arrivalTime = homeViewModel.arrivalTimeFlow.value
                            val address = homeViewModel.addressFlow.value

                            loadFactorImageView.setImageLevel(workload)
                            loadFactorTextView.text = workload.toString()
                            addressTextView.text = address?.name
                            val maxArrivalTime = resources.getInteger(R.integer.max_arrival_time)
                            fillingTimeTextView.text =
                                if (arrivalTime > maxArrivalTime) maxArrivalTime.toString()
                                else arrivalTime.toString()

                            if (mapView.isMoving) {
                                // A result that arrives while the map is still moving is stale;
                                // loading stays visible and the next move end requests fresh info.
                                displayLoading()
                            } else {
                                val addressPoint = address?.point
                                // A mismatch means the map moved after the request was sent, so
                                // info is reloaded for the current center rather than showing an
                                // outdated address. On a match, the truck loop is removed and
                                // reposted so markers refresh immediately for the new bounds while
                                // only one loop stays scheduled.
                                if (addressPoint == mapView.centerPoint) {
                                    displaySuccess()
                                    handler.removeCallbacks(updatingTowTrucksPositions)
                                    handler.post(updatingTowTrucksPositions)
                                } else {
                                    homeViewModel.loadInfo(mapView.centerPoint)
                                }
                            }
                        },
                        onError = {
                            displayError()
                        },
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the truck loop before the binding is cleared so that later runs cannot read
        // mapView through a null binding.
        handler.removeCallbacks(updatingTowTrucksPositions)
        _binding = null
    }

    /**
     * Uses the last known user location, or the default coordinates from AppActivity when there is
     * none, to configure the map, then requests info for that point after a 500 ms delay.
     */
    private fun initCameraPosition() {
        val userPoint = locationRepository.locationFlow.value?.toPoint()
        val initPoint = userPoint ?: Point.fromLngLat(AppActivity.defaultLng, AppActivity.defaultLat)

        binding.mapView.configure(
            themeUri = getString(R.string.mapbox_theme),
            locale = Locale(getString(R.string.locale)),
            locationImage = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user_point),
            pointList = listOf(initPoint)
        )

        handler.postDelayed({
            homeViewModel.loadInfo(initPoint)
        }, 500)

        // Listen for user location once and center on that instead.
        if (userPoint == null) {
            lifecycleScope.launchWhenStarted {
                var doneOnce = false
                // takeWhile checks doneOnce only when a value arrives, so null locations are
                // skipped, and collection ends on the first emission after a non-null point has
                // moved the camera.
                locationRepository.locationFlow.takeWhile { !doneOnce }.collect {
                    val point = it?.toPoint()
                    if (point != null) {
                        binding.mapView.moveCameraTo(point)
                        displayLoading()
                        doneOnce = true
                    }
                }
            }
        }
    }

    /**
     * Each call launches a new coroutine that requests trucks inside the current visible edges.
     * The heading of each marker is the bearing from the truck's old position to its new one.
     */
    private fun updateTowTrucksPosition() = with(binding) {
        lifecycleScope.launchWhenCreated {
            homeViewModel
                .loadTowTruckList(
                    mapView.topEdge,
                    mapView.leftEdge,
                    mapView.bottomEdge,
                    mapView.rightEdge
                )
                .catch {
                    // Failures are ignored; the next scheduled update tries again.
                }
                .collect { towTruckList ->
                    val towTruckFeatures = towTruckList.map {
                        val location = Point.fromLngLat(it.lng, it.lat)
                        val oldLocation = Point.fromLngLat(it.lngOld, it.latOld)
                        val bearing = oldLocation.bearingTo(location)

                        Feature.fromGeometry(location)
                            .apply {
                                rotate(bearing)
                            }
                    }

                    // The whole collection is replaced, so trucks missing from the latest response
                    // disappear from the map.
                    towTruckSource.featureCollection(
                        FeatureCollection.fromFeatures(towTruckFeatures)
                    )
                }
        }
    }

    /**
     * whiteCircleImageView and pointerLayout are left unchanged here, so they keep whatever the
     * last success or error state set.
     */
    private fun displayLoading() = with(binding) {
        callToSupportButton.hideAnimated()
        locateMeButton.hideAnimated()
        destinationButton.hideAnimated()
        addressTitleTextView.visibility = View.GONE
        addressTextView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        loadFactorImageView.visibility = View.GONE
        loadFactorTextView.visibility = View.GONE
    }

    private fun displaySuccess() = with(binding) {
        callToSupportButton.showAnimated()
        locateMeButton.showAnimated()
        destinationButton.showAnimated()
        // Success and error toggle the white circle and the pointer in opposite directions:
        // success shows the pointer, error shows the circle.
        whiteCircleImageView.visibility = View.GONE
        pointerLayout.visibility = View.VISIBLE
        addressTitleTextView.visibility = View.VISIBLE
        addressTextView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        loadFactorImageView.visibility = View.VISIBLE
        loadFactorTextView.visibility = View.VISIBLE
    }

    private fun displayError() = with(binding) {
        callToSupportButton.showAnimated()
        locateMeButton.showAnimated()
        destinationButton.showAnimated()
        whiteCircleImageView.visibility = View.VISIBLE
        pointerLayout.visibility = View.GONE
        addressTitleTextView.visibility = View.GONE
        addressTextView.visibility = View.GONE
        loadFactorImageView.visibility = View.GONE
        loadFactorTextView.visibility = View.GONE
        progressBar.visibility = View.GONE

        // A network error snackbar is shown on every error emission, in addition to hiding the
        // address and workload views.
        SnackbarUtils.showCommonNetworkError(binding.root)
    }
}
