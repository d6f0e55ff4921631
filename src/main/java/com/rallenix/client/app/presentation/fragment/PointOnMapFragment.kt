/*
 * Lets the user pick a point by panning a map under a fixed center marker, then passes the chosen
 * address back to the previous screen. Each camera move start shows a loading state, and each move
 * end asks PointOnMapViewModel to load info for the new point. A collector on loadingInfoFlow
 * fills in the workload, arrival time and address, then shows success, shows an error, or starts
 * another load. The isFromAddressFinding argument decides whether the picked address is the start
 * or the destination, and which markers are shown. On choose or back, the fragment navigates up
 * and posts a fragment result: a complete Route under RESULT_KEY, or the separate addresses under
 * REQUEST_KEY.
 */
package com.rallenix.client.app.presentation.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rallenix.client.R
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.model.Route
import com.rallenix.client.app.presentation.activity.AppActivity
import com.rallenix.client.app.presentation.viewmodel.PointOnMapViewModel
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.centerPoint
import com.rallenix.client.app.util.collectResultNN
import com.rallenix.client.app.util.configure
import com.rallenix.client.app.util.handleBackPressed
import com.rallenix.client.app.util.hideAnimated
import com.rallenix.client.app.util.isMoving
import com.rallenix.client.app.util.listenBottomInset
import com.rallenix.client.app.util.listenTopInset
import com.rallenix.client.app.util.moveCameraTo
import com.rallenix.client.app.util.onMoveBegin
import com.rallenix.client.app.util.onMoveEnd
import com.rallenix.client.app.util.point
import com.rallenix.client.app.util.setOnClickListenerShowingLocation
import com.rallenix.client.app.util.showAnimated
import com.rallenix.client.app.util.toPoint
import com.rallenix.client.data.repository.LocationRepository
import com.rallenix.client.databinding.FragmentPointOnMapBinding
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PointOnMapFragment : Hilt_PointOnMapFragment() {

    companion object {

        /**
         * REQUEST_KEY carries the separate addresses and the mode flag when no full Route can be
         * formed, or on back when reopening is needed. RESULT_KEY carries a complete Route.
         */
        const val REQUEST_KEY = "point-on-map-request"
        const val RESULT_KEY = "point-on-map-result"

        const val ROUTE_BUNDLE_KEY = "route"

        /**
         * Keys of the bundle posted under REQUEST_KEY.
         */
        const val IS_FROM_ADDRESS_FINDING_BUNDLE_KEY = "is-from-address-finding"
        const val ADDRESS_FROM_BUNDLE_KEY = "address-from"
        const val ADDRESS_TO_BUNDLE_KEY = "address-to"
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Any binding access outside that
     * window, including from the display functions, throws.
     */
    private var _binding: FragmentPointOnMapBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var locationRepository: LocationRepository

    private val pointOnMapViewModel by viewModels<PointOnMapViewModel>()

    private val args by navArgs<PointOnMapFragmentArgs>()

    /**
     * Lazy, so each argument is read from navArgs once, on first use after the fragment has its
     * arguments.
     */
    private val isFromAddressFindingArg by lazy { args.isFromAddressFinding }
    private val fromAddressArg by lazy { args.fromAddress }
    private val toAddressArg by lazy { args.toAddress }
    /**
     * When true, leaving through back or the back button posts REQUEST_KEY with the original
     * addresses.
     */
    private val isNeededToReopenRouteArg by lazy { args.isNeededToReopenRoute }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPointOnMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            leftTopLayout.listenTopInset()
            rightTopLayout.listenTopInset()
            chooseLayout.listenBottomInset()

            // The camera starts on the address being edited, or on the fallback from
            // addressToPointOrDefault when it has no coordinates.
            val initialPoint = when {
                isFromAddressFindingArg -> fromAddressArg.addressToPointOrDefault()
                else -> toAddressArg.addressToPointOrDefault()
            }

            mapView.configure(
                themeUri = getString(R.string.mapbox_theme),
                locale = Locale(getString(R.string.locale)),
                locationImage = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user_point),
                pointList = listOf(initialPoint)
            )
            // A move start shows loading, and a move end loads info for the point reported by the
            // listener. A pan therefore always ends in a new load.
            mapView.onMoveBegin { displayLoading() }
            mapView.onMoveEnd { pointOnMapViewModel.loadInfo(it) }

            when {
                // Shows the from icon when picking the start and the to icon when picking the
                // destination.
                isFromAddressFindingArg -> {
                    fromImageView.visibility = View.VISIBLE
                    toImageView.visibility = View.GONE
                }
                else -> {
                    toImageView.visibility = View.VISIBLE
                    fromImageView.visibility = View.GONE
                }
            }

            // System back and the back button both go through onNavigateUp, so the reopen result
            // is posted in either case.
            handleBackPressed { onNavigateUp() }
            backButton.setOnClickListener { onNavigateUp() }
            locateMeButton.setOnClickListenerShowingLocation(
                context = requireContext(),
                snackbarView = root,
                pointProvider = { locationRepository.locationFlow.value?.toPoint() }
            ) { point ->
                displayLoading()
                mapView.moveCameraTo(point)
            }
            chooseButton.setOnClickListener {
                // Does nothing until the view model has an address, so a tap during the first load
                // is ignored.
                pointOnMapViewModel.addressFlow.value?.let { address ->
                    val addressFrom = when {
                        isFromAddressFindingArg -> address
                        else -> fromAddressArg
                    }
                    val addressTo = when {
                        isFromAddressFindingArg -> toAddressArg
                        else -> address
                    }
                    // Navigates up first, then sets the result under one of two keys depending on
                    // whether both ends are known.
                    findNavController().navigateUp()
                    if (addressFrom != null && addressTo != null) {
                        setFragmentResult(RESULT_KEY, bundleOf(ROUTE_BUNDLE_KEY to Route(addressFrom, addressTo)))
                    } else {
                        setFragmentResult(REQUEST_KEY, bundleOf(
                            ADDRESS_FROM_BUNDLE_KEY to addressFrom,
                            ADDRESS_TO_BUNDLE_KEY to addressTo,
                            IS_FROM_ADDRESS_FINDING_BUNDLE_KEY to isFromAddressFindingArg
                        ))
                    }
                }
            }
            // Opens the workload dialog destination.
            loadFactorImageView.setOnClickListener { findNavController().navigate(R.id.dialogWorkload) }
            when {
                // The center marker is pointerLayout in start mode and whiteCircleImageView in
                // destination mode. displaySuccess and displayError change these again later.
                isFromAddressFindingArg -> {
                    pointerLayout.visibility = View.VISIBLE
                    whiteCircleImageView.visibility = View.GONE
                }
                else -> {
                    whiteCircleImageView.visibility = View.VISIBLE
                    pointerLayout.visibility = View.GONE
                }
            }

            // The first load is started by hand, because no camera move has happened yet to
            // trigger onMoveEnd.
            pointOnMapViewModel.loadInfo(initialPoint)

            lifecycleScope.launch {
                // Collection runs in the fragment's lifecycleScope but is tied to the view
                // lifecycle. It restarts whenever that lifecycle comes back to CREATED.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        // On success, values are read from the view model's separate state flows,
                        // not from the emitted result.
                        pointOnMapViewModel.loadingInfoFlow.collectResultNN(
                            onLoading = { displayLoading() },
                            onSuccess = {
                                val workload = pointOnMapViewModel.workloadFlow.value
                                val arrivalTime = pointOnMapViewModel.arrivalTimeFlow.value
                                val address = pointOnMapViewModel.addressFlow.value

                                loadFactorImageView.setImageLevel(workload)
                                loadFactorTextView.text = workload.toString()
                                addressTextView.text = address?.name
                                val maxArrivalTime = resources.getInteger(R.integer.max_arrival_time)
                                fillingTimeTextView.text = when {
                                    // The arrival time is capped at the max_arrival_time resource.
                                    // For example, with a cap of 60, an arrival time of 75 shows
                                    // as 60.
                                    arrivalTime > maxArrivalTime -> maxArrivalTime.toString()
                                    else -> arrivalTime.toString()
                                }

                                when {
                                    // The camera moved after this load began, so the result is
                                    // stale. Loading stays on until onMoveEnd starts the next
                                    // load.
                                    mapView.isMoving -> { // await loading info again
                                        displayLoading()
                                        return@collectResultNN
                                    }
                                    // Success is shown only when the loaded address lies exactly
                                    // at the current center. Otherwise info is loaded again for
                                    // the center, so the shown address always matches the marker.
                                    address?.point == mapView.centerPoint -> displaySuccess()
                                    else -> pointOnMapViewModel.loadInfo(mapView.centerPoint) // load info again for another position
                                }
                            },
                            onError = { displayError() }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view reference. Later calls to the display functions would fail on binding.
        _binding = null
    }

    /**
     * Hides the choose and locate controls so an address that is still loading cannot be chosen,
     * and hides the workload indicators behind the progress bar.
     */
    internal fun displayLoading() {
        binding.apply {
            chooseLayout.hideAnimated()
            locateMeButton.hideAnimated()
            progressBar.visibility = View.VISIBLE
            loadFactorImageView.visibility = View.GONE
            loadFactorTextView.visibility = View.GONE
        }
    }

    /**
     * The workload views and pointerLayout are restored only in start mode. In destination mode,
     * the workload stays hidden and the markers keep their current state.
     */
    internal fun displaySuccess() {
        binding.apply {
            chooseLayout.showAnimated()
            locateMeButton.showAnimated()
            progressBar.visibility = View.GONE
            if (isFromAddressFindingArg) {
                loadFactorImageView.visibility = View.VISIBLE
                loadFactorTextView.visibility = View.VISIBLE
                pointerLayout.visibility = View.VISIBLE
                whiteCircleImageView.visibility = View.GONE
            }
        }
    }

    /**
     * Choosing stays disabled after a failure. The white circle replaces the pointer in both modes
     * until a later success restores the pointer in start mode.
     */
    internal fun displayError() {
        binding.apply {
            chooseLayout.hideAnimated()
            locateMeButton.hideAnimated()
            whiteCircleImageView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            pointerLayout.visibility = View.GONE
            SnackbarUtils.showCommonNetworkError(root)
        }
    }

    /**
     * Returns the address's own coordinates when both are present. Otherwise it returns the
     * current location only if a location permission is granted, location is enabled and the
     * repository has a value. If any of these fails, it returns the AppActivity default
     * coordinates.
     */
    private fun Address?.addressToPointOrDefault(): Point {
        val longitude = this?.lng
        val latitude = this?.lat
        if (latitude != null && longitude != null) {
            return Point.fromLngLat(longitude, latitude)
        }
        val isFineLocationAllowed = (ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
        val isCoarseLocationAllowed = (ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
        val isLocationEnabled = (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).run {
            LocationManagerCompat.isLocationEnabled(this)
        }

        // Either fine or coarse permission is enough to use the repository's location.
        val permissionsGranted = isFineLocationAllowed || isCoarseLocationAllowed
        val currentLocation = locationRepository.locationFlow.value?.toPoint()
        // fall back to the default city center when the current location is unavailable
        return if (!permissionsGranted || !isLocationEnabled || currentLocation == null) {
            Point.fromLngLat(AppActivity.defaultLng, AppActivity.defaultLat)
        } else {
            currentLocation
        }
    }

    /**
     * Always navigates up. When reopening is needed, it posts the original addresses with the mode
     * flag negated: for example, leaving while picking the start posts false.
     */
    private fun onNavigateUp() {
        findNavController().navigateUp()
        if (isNeededToReopenRouteArg) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    ADDRESS_FROM_BUNDLE_KEY to fromAddressArg,
                    ADDRESS_TO_BUNDLE_KEY to toAddressArg,
                    IS_FROM_ADDRESS_FINDING_BUNDLE_KEY to !isFromAddressFindingArg
                )
            )
        }
    }
}
