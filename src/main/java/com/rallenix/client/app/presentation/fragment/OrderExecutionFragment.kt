/*
 * Shows a client's active tow order as a map with the route and a moving tow truck marker, plus a
 * bottom sheet whose panel follows the order status. updateOrder fetches the current details,
 * stores them in appConfig.currentDetails and passes them to refreshOrderInfoAndUpdateIfNeeded;
 * socket events from the activity-scoped WebSocketViewModel feed the same method, sometimes with
 * only a status. That method picks the visible panel, redraws the route, and restarts a
 * main-thread handler loop that polls the truck position and animates the marker. For assigned
 * orders it also runs a one-second Timer countdown beside the cancellation cost. While payment is
 * awaited, a coroutine re-fetches the order every five seconds; pausing cancels it.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import com.rallenix.client.BuildConfig
import com.rallenix.client.R
import com.rallenix.client.app.presentation.activity.AppActivity
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.OrderStatusUtils
import com.rallenix.client.app.util.ROTATE_PROPERTY
import com.rallenix.client.app.util.RouteUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.addPoint
import com.rallenix.client.app.util.addPolyline
import com.rallenix.client.app.util.bearingTo
import com.rallenix.client.app.util.configure
import com.rallenix.client.app.util.moveCameraTo
import com.rallenix.client.app.util.rotate
import com.rallenix.client.app.util.setOnClickListenerShowingLocation
import com.rallenix.client.app.util.setSymbolLayer
import com.rallenix.client.app.util.toMinuteSecondsTimer
import com.rallenix.client.app.util.toPoint
import com.rallenix.client.data.model.enumeration.OrderStatus
import com.rallenix.client.data.model.response.ClientOrderDetails
import com.rallenix.client.data.repository.LocationRepository
import com.rallenix.client.databinding.FragmentOrderExecutionBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class OrderExecutionFragment : Hilt_OrderExecutionFragment() {
    private var _binding: FragmentOrderExecutionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws, so any
     * callback that reaches the views must be stopped before _binding is cleared.
     */
    private val binding get() = _binding!!

    /**
     * The payment polling coroutine. Null means none is running; refreshOrderInfoAndUpdateIfNeeded
     * starts a new one only in that case.
     */
    private var job: Job? = null

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Scoped to the activity, so socket events are shared with other screens and outlive this
     * view.
     */
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var appConfig: AppConfig

    private lateinit var routePolylineAnnotationManager: PolylineAnnotationManager
    private lateinit var routePointAnnotationManager: PointAnnotationManager
    /**
     * The animation currently moving the truck marker. The next position update reads its animated
     * value so the marker continues from where it is drawn.
     */
    private var towTruckPositionValueAnimator: ValueAnimator? = null
    /**
     * The last truck position received. It stays null until the first fix; updateRoute checks it
     * before framing the camera, and the locate-truck button checks it before moving.
     */
    private var currentSupplierLocation: Point? = null
    private val handler = Handler(Looper.getMainLooper())
    private var timerTask: TimerTask? = null
    /**
     * A single Timer whose background thread runs every countdown task; setupCancelTimerAndText
     * cancels the old task before scheduling a new one.
     */
    private val timer = Timer()
    private lateinit var towTruckImage: Bitmap
    private lateinit var towTruckSource: GeoJsonSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOrderExecutionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the bottom sheet by the system bar inset so its content clears the navigation bar.
        // Returning the insets unchanged leaves them available to other views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            bottomSheet.setPadding(
                bottomSheet.paddingLeft,
                bottomSheet.paddingTop,
                bottomSheet.paddingRight,
                bottom,
            )
            insets
        }

        // The map starts fully transparent.
        binding.mapView.alpha = 0f
        moveCamera()
        // Both managers are created once per view. updateRoute clears them on each result instead
        // of creating new ones.
        routePolylineAnnotationManager = binding.mapView.annotations.createPolylineAnnotationManager()
        routePointAnnotationManager = binding.mapView.annotations.createPointAnnotationManager()
        towTruckImage = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tow)!!.toBitmap()
        towTruckSource = geoJsonSource(TOW_TRUCK_SOURCE_ID)
        // Draws the truck from towTruckSource. Each feature's ROTATE_PROPERTY value sets the icon
        // heading, and overlap is allowed so other symbols never hide it.
        val towTruckLayer = symbolLayer (TOW_TRUCK_LAYER_ID, TOW_TRUCK_SOURCE_ID) {
            iconImage(TOW_TRUCK_IMAGE_ID)
            iconSize(0.3)
            iconRotate(Expression.get(ROTATE_PROPERTY))
            iconAllowOverlap(true)
        }
        binding.mapView.setSymbolLayer(towTruckLayer, towTruckSource, towTruckImage)

        binding.btnCancelOrder.setOnClickListener {
            findNavController().navigate(R.id.dialogCancelOrder)
        }

        // The provider reads the location flow's current value on each tap, so the newest known
        // position is used.
        locateMeButton.setOnClickListenerShowingLocation(
            context = requireContext(),
            snackbarView = root,
            pointProvider = { locationRepository.locationFlow.value?.toPoint() },
            onSuccess = { location ->
                binding.bottomSheet.post {
                    // Reading the height inside post waits until the sheet has been laid out, so a
                    // real height is passed to moveCameraTo rather than zero.
                    val bottomSheetHeight = binding.bottomSheet.height
                    mapView.moveCameraTo(location, bottomSheetHeight)
                }
            },
        )
        binding.locateTowTrackButton.setOnClickListener {
            showSupplierTowTruckLocation()
        }

        layoutWorking.callDriverButton.setOnClickListener {
            // Does nothing when there are no current details or no supplier phone, which is the
            // case before updateOrder has stored an order with a driver.
            appConfig.currentDetails?.let { details ->
                details.clientOrderDetails?.supplierPhone?.let { number ->
                    val uri = "tel:$number"
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. The catch covers devices with no app that handles it.
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse(uri)
                    }
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        SnackbarUtils.showCommonError(root, getString(R.string.common_no_dialer_error))
                    }
                }
            }
        }

        layoutWorking.callSupportButton.setOnClickListener {
            val uri = "tel:${resources.getString(R.string.support_phone_number)}"
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse(uri)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                SnackbarUtils.showCommonError(root, getString(R.string.common_no_dialer_error))
            }
        }

        layoutWorking.chatDriverButton.setOnClickListener {
            findNavController().navigate(R.id.action_fragmentOrderExecution_to_fragmentChat)
        }

        // A status-only event passes null details, so refreshOrderInfoAndUpdateIfNeeded decides
        // from the status alone.
        webSocketViewModel.orderStatusChanged.observe(viewLifecycleOwner) { status ->
            refreshOrderInfoAndUpdateIfNeeded(status, null)
        }
        webSocketViewModel.supportChatMessageArrived.observe(viewLifecycleOwner) { updateUnreadChatMessageNumber() }
        webSocketViewModel.orderChanged.observe(viewLifecycleOwner) { updateOrder() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the order and the badge catch up on changes made
        // while the screen was away.
        updateOrder()
        updateUnreadChatMessageNumber()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field as well as cancelling lets the next awaitPayment refresh start a
        // fresh poll, because the start is guarded by job == null.
        job?.cancel()
        job = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tow truck polling chain and the cancel countdown before the binding their
        // callbacks use is cleared. The next resume's order refresh starts the countdown again.
        handler.removeCallbacks(updatingSupplierTowTruckPosition)
        timerTask?.cancel()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the countdown's timer thread with the screen.
        timer.cancel()
    }

    override fun onNavigateUp() {
        // Finishes this activity and the ones below it in the task, so navigating up leaves the
        // app instead of returning to an earlier screen.
        requireActivity().finishAffinity()
    }

    private fun moveCamera() {
        // Falls back to AppActivity's default coordinates when no location is known yet.
        // Point.fromLngLat takes longitude first.
        val userLocation = locationRepository.locationFlow.value?.toPoint() ?: Point.fromLngLat(AppActivity.defaultLng, AppActivity.defaultLat)
        binding.mapView.configure(
            themeUri = getString(R.string.mapbox_theme),
            locale = Locale(getString(R.string.locale)),
            locationImage = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user_point),
            pointList = listOf(userLocation),
        )
    }

    private fun updateUnreadChatMessageNumber() {
        // Without an order id there is nothing to count. The badge stays as it is.
        val orderId = appConfig.currentDetails?.clientOrderDetails?.id ?: return
        mainViewModel.getUnreadCountChatMessages(orderId)
            .observeRequest(owner = viewLifecycleOwner, onSuccess = { unread ->
                binding.layoutWorking.tvUnreadMsgsBadge.text = unread?.count?.toString()
                binding.layoutWorking.tvUnreadMsgsBadge.isVisible = (unread?.count ?: 0) > 0
            })
    }

    fun updateOrder() {
        val deviceId = fetchDeviceIdUseCase()
        // Without a token, the method returns silently and no request is made.
        val token = fetchTokenUseCase() ?: return
        mainViewModel
            .getUserCurrentDetails(
                deviceId,
                token,
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE
            )
            .observeRequest(
                owner = viewLifecycleOwner,
                onSuccess = {
                    it?.let { details ->
                        appConfig.currentDetails = details
                        // The details are stored before branching, so the call button, the unread
                        // count and the truck poll read this same object.
                        val clientOrderDetails = details.clientOrderDetails
                        if (clientOrderDetails != null) {
                            // serverTime is passed along for the cancel countdown. It is the only
                            // caller that supplies it; other callers get the default 0.
                            refreshOrderInfoAndUpdateIfNeeded(clientOrderDetails.status, clientOrderDetails, details.serverTime)
                        } else {
                            // A response with no active order sends the user back to home.
                            findNavController().navigate(R.id.global_action_fragmentHome_as_first_as_previous)
                        }
                    }
                },
                onError = {
                    SnackbarUtils.showCommonNetworkError(binding.root)
                },
            )
    }

    /**
     * The status inside clientOrderDetails wins over orderStatus when details are present. For
     * example, a socket status of assigned with details still saying created shows the starting
     * panel. Exactly one of the five panels is left visible, except in the status-only branch,
     * which changes the text or triggers a full refresh.
     */
    private fun refreshOrderInfoAndUpdateIfNeeded(orderStatus: OrderStatus, clientOrderDetails: ClientOrderDetails?, serverTime: Long = 0) {
        with(binding) {
            // The checks that follow can navigate away, and the code below still runs against the
            // same binding.
            val status = clientOrderDetails?.status ?: orderStatus
            showOrHideCancelButton(status)
            closeFragmentIfNeeded(status)
            if (status == OrderStatus.created) {
                layoutWorking.root.isVisible = false
                layoutScheduled.root.isVisible = false
                layoutPayment.root.isVisible = false
                layoutStarting.root.isVisible = true
                layoutManual.root.isVisible = false
                clientOrderDetails?.let {
                    updateRoute(clientOrderDetails)
                }
            } else if (status == OrderStatus.manualSearch) {
                layoutWorking.root.isVisible = false
                layoutScheduled.root.isVisible = false
                layoutPayment.root.isVisible = false
                layoutStarting.root.isVisible = false
                layoutManual.root.isVisible = true
                clientOrderDetails?.let {
                    updateRoute(clientOrderDetails)
                }
            } else if (status == OrderStatus.scheduled || status == OrderStatus.scheduledAccepted) {
                layoutWorking.root.isVisible = false
                layoutStarting.root.isVisible = false
                layoutPayment.root.isVisible = false
                layoutScheduled.root.isVisible = true
                layoutManual.root.isVisible = false
                clientOrderDetails?.let {
                    updateRoute(clientOrderDetails)
                }
            } else if (clientOrderDetails != null) {
                // Keeps the starting panel while the order moves from created to awaitPayment.
                // Because the return is inside an inline with, it leaves the whole method and
                // skips the polling block below.
                if (layoutStarting.root.isVisible && status == OrderStatus.awaitPayment) return
                layoutStarting.root.isVisible = false
                layoutScheduled.root.isVisible = false
                layoutManual.root.isVisible = false
                if (status == OrderStatus.awaitPayment) {
                    layoutPayment.root.isVisible = true
                    layoutWorking.root.isVisible = false
                    // The click listener is replaced on every refresh, so the button always opens
                    // the latest link. A missing link hides the button.
                    clientOrderDetails.paymentLink?.let { link ->
                        layoutPayment.paymentButton.setOnClickListener {
                            // FLAG_ACTIVITY_NEW_TASK opens the link in a separate task, such as a
                            // browser.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        layoutPayment.paymentButton.isVisible = true
                    } ?: run {
                        layoutPayment.paymentButton.isVisible = false
                    }
                } else {
                    layoutPayment.root.isVisible = false
                    layoutWorking.root.isVisible = true
                    layoutWorking.tvOrderStatus.text = OrderStatusUtils.fetchOrderStatusText(
                        context = requireContext(),
                        status = clientOrderDetails.status,
                    )
                    layoutWorking.tvDriverName.text =
                        resources.getString(R.string.fragment_order_execution_driver_name_format)
                            .format(
                                clientOrderDetails.supplierFirstName,
                                clientOrderDetails.supplierLastName
                            )
                    layoutWorking.tvCarModel.text =
                        resources.getString(R.string.fragment_order_execution_car_model_format)
                            .format(clientOrderDetails.truckBrand, clientOrderDetails.truckModel)
                    layoutWorking.tvCarNumber.text = clientOrderDetails.truckRegnum ?: ""
                    updateRoute(clientOrderDetails)
                    // Removing pending posts first keeps one polling chain alive no matter how
                    // many refreshes arrive. Otherwise each refresh would add another five-second
                    // loop.
                    handler.removeCallbacks(updatingSupplierTowTruckPosition)
                    handler.post(updatingSupplierTowTruckPosition)
                    locateTowTrackButton.isVisible = true

                    // The countdown runs only when the order is assigned and has a cancelCost. It
                    // shows the description text, which showOrHideCancelButton has just set to
                    // INVISIBLE.
                    if (status == OrderStatus.assigned) {
                        clientOrderDetails.cancelCost?.let { cancelCost ->
                            cancelDescriptionTextView.isVisible = true
                            setupCancelTimerAndText(serverTime, clientOrderDetails.assignedDate, cancelCost)
                        }
                    }
                }
            } else {
                // A status-only event can just update the status text while the working panel is
                // shown. Any other panel needs full details, so the order is fetched again.
                if (layoutWorking.root.isVisible) {
                    layoutWorking.tvOrderStatus.text = OrderStatusUtils.fetchOrderStatusText(
                        context = requireContext(),
                        status = status,
                    )
                } else {
                    updateOrder()
                }
            }

            // Checks the status passed in, not the resolved status. For calls from updateOrder the
            // two are the same.
            if (orderStatus == OrderStatus.awaitPayment) {
                if (job == null) {
                    job = lifecycleScope.launch {
                        // The loop suspends whenever the view lifecycle is not resumed and runs
                        // only while it is, calling updateOrder every 5000 ms.
                        viewLifecycleOwner.whenResumed {
                            while (true) {
                                delay(5000)
                                updateOrder()
                            }
                        }
                    }
                }
            } else {
                // Any status other than awaitPayment stops the poll.
                job?.cancel()
                job = null
            }
        }
    }

    /**
     * The countdown is based on server time, so the device clock does not affect it. Each call
     * replaces any running countdown.
     */
    private fun setupCancelTimerAndText(serverTime: Long, assignedDate: Long, cancelCost: Int) = with(binding) {
        val fifteenMinutes = 900000L
        // Times are in milliseconds, and the window is fifteen minutes after assignment. Assigned
        // five minutes before serverTime gives (900000 − 300000) / 1000 = 600 seconds.
        var secondsRemained = ((fifteenMinutes + assignedDate - serverTime) / 1000).toInt()
        // Cancelling the old task and purging it from the queue keeps one countdown writing to the
        // text view.
        timerTask?.cancel()
        timer.purge()
        if (secondsRemained > 0) {
            val task = object : TimerTask() {
                override fun run() {
                    // With a delay of 0, the first run decrements at once, so 600 first shows 599
                    // and the run about 599 seconds later reaches 0. The counter is changed only
                    // on the timer thread.
                    --secondsRemained
                    if (secondsRemained <= 0) {
                        // run executes on the Timer thread, so the text change is posted to the
                        // view's main thread.
                        cancelDescriptionTextView.post {
                            cancelDescriptionTextView.text =
                                getString(R.string.fragment_order_execution_cancel_description, cancelCost)
                        }
                        // Stops this task once time is up and leaves the final text showing the
                        // cost without a timer.
                        cancel()
                    } else {
                        cancelDescriptionTextView.post {
                            cancelDescriptionTextView.text =
                                getString(
                                    R.string.fragment_order_execution_cancel_description_timer,
                                    secondsRemained.toMinuteSecondsTimer(),
                                    cancelCost
                                )
                        }
                    }
                }
            }
            timerTask = task
            // Starts at once and repeats every 1000 ms.
            timer.schedule(task, 0, 1000)
        } else {
            // With the window already over, the cost text is shown at once and no task is
            // scheduled.
            cancelDescriptionTextView.text =
                getString(R.string.fragment_order_execution_cancel_description, cancelCost)
        }
    }

    private fun updateRoute(clientOrderDetails: ClientOrderDetails) {
        val sourceLatitude = clientOrderDetails.sourceLat
        val sourceLongitude = clientOrderDetails.sourceLng
        val destinationLatitude = clientOrderDetails.destLat
        val destinationLongitude = clientOrderDetails.destLng

        // Each call requests the route again and updates the map when it arrives.
        val routeInfoLiveData = mainViewModel.getRouteInfo(
            lat1 = sourceLatitude,
            lng1 = sourceLongitude,
            lat2 = destinationLatitude,
            lng2 = destinationLongitude,
        )
        // On success the old markers and lines are cleared first, so repeated refreshes replace
        // the route instead of stacking it. The route points are added to A and B, so the camera
        // frames the whole path.
        routeInfoLiveData.observeRequest(
            owner = viewLifecycleOwner,
            onSuccess = { route ->
                routePointAnnotationManager.deleteAll()
                routePolylineAnnotationManager.deleteAll()
                val pointA = Point.fromLngLat(sourceLongitude, sourceLatitude)
                val pointB = Point.fromLngLat(destinationLongitude, destinationLatitude)
                val points = mutableListOf(pointA, pointB)
                route?.let {
                    // The route geometry is decoded into points that are used both to draw the
                    // line and to frame the camera.
                    val roundedGeometryLine = RouteUtils.createPointListFromGeometry(it.geometry)
                    binding.mapView.addPolyline(
                        polylineAnnotationManager = routePolylineAnnotationManager,
                        pointList = roundedGeometryLine,
                        color = ContextCompat.getColor(requireContext(), R.color.text_normal)
                    )
                    points.addAll(roundedGeometryLine)
                }
                binding.mapView.addPoint(
                    pointAnnotationManager = routePointAnnotationManager,
                    point = pointA,
                    pointImage = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_point_a_on_map,
                        null
                    )!!.toBitmap(),
                )
                binding.mapView.addPoint(
                    pointAnnotationManager = routePointAnnotationManager,
                    point = pointB,
                    pointImage = ResourcesCompat.getDrawable(resources, R.drawable.ic_point_b, null)!!
                        .toBitmap(),
                )

                if (currentSupplierLocation == null) {
                    // The camera is framed only before any truck position is known. Later
                    // refreshes leave the view unchanged. Posting waits for the sheet's measured
                    // height.
                    binding.bottomSheet.post {
                        val bottomSheetHeight = binding.bottomSheet.height
                        binding.mapView.moveCameraTo(points, bottomSheetHeight)
                    }
                }
            },
            onError = {
                SnackbarUtils.showCommonNetworkError(binding.root)
            },
        )
    }

    private fun closeFragmentIfNeeded(orderStatus: OrderStatus) {
        val closingOrderStatuses = listOf(
            OrderStatus.closed,
            OrderStatus.cancelled,
            OrderStatus.notAccepted,
            OrderStatus.paymentError,
        )
        // delivering and completed are not in this list, so the screen stays open for them.
        if (orderStatus in closingOrderStatuses) {
            findNavController().navigate(R.id.global_action_fragmentHome_as_first_as_previous)
        }
    }

    private fun showOrHideCancelButton(orderStatus: OrderStatus) {
        // A when over the enum used as an expression must be exhaustive, so a new OrderStatus
        // value will not compile until it is added here and below.
        binding.btnCancelOrder.isVisible = when (orderStatus) {
            OrderStatus.awaitPayment, OrderStatus.scheduled, OrderStatus.scheduledAccepted, OrderStatus.manualSearch,
            OrderStatus.created, OrderStatus.assigned, OrderStatus.loading -> true

            OrderStatus.delivering, OrderStatus.completed, OrderStatus.closed, OrderStatus.cancelled, OrderStatus.paymentError,
            OrderStatus.notAccepted -> false
        }
        // INVISIBLE keeps the description's space in the layout for statuses that may show it.
        // GONE removes it for the rest.
        binding.cancelDescriptionTextView.visibility = when (orderStatus) {
            OrderStatus.scheduled, OrderStatus.scheduledAccepted, OrderStatus.awaitPayment,
            OrderStatus.created, OrderStatus.manualSearch, OrderStatus.assigned, OrderStatus.loading -> View.INVISIBLE

            OrderStatus.delivering, OrderStatus.completed, OrderStatus.closed, OrderStatus.paymentError,
            OrderStatus.cancelled, OrderStatus.notAccepted -> View.GONE
        }
    }

    /**
     * Each run polls once and then reschedules itself on the main handler. The chain ends only
     * through removeCallbacks, in the refresh and in onDestroyView.
     */
    private val updatingSupplierTowTruckPosition: Runnable = object : Runnable {
        override fun run() {
            updateSupplierTowTruckPosition()
            // Rescheduling happens even when the poll returns early, so the chain continues
            // without a token or supplier.
            handler.postDelayed(this, SUPPLIER_TOW_TRUCK_POSITION_UPDATING_FREQUENCY)
        }
    }

    private fun updateSupplierTowTruckPosition() {
        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase()
        val orderDetails = appConfig.currentDetails
        val supplierId = orderDetails?.clientOrderDetails?.supplierId

        // Without a token or a supplier id, this tick makes no request.
        if (token == null || supplierId == null) return

        val supplierTowTrackLocationLiveData = mainViewModel.fetchTowTruck(
            deviceId,
            token,
            supplierId,
        )
        supplierTowTrackLocationLiveData.observeRequest(
            owner = viewLifecycleOwner,
            onSuccess = { response ->
                response?.let { towTrack ->
                    val currentPoint = Point.fromLngLat(towTrack.lng, towTrack.lat)
                    // On the first fix, the response's old coordinates serve as the start point.
                    // After that, the last received position is used.
                    var previousPoint = currentSupplierLocation ?: Point.fromLngLat(towTrack.lngOld, towTrack.latOld)
                    currentSupplierLocation = currentPoint
                    if (currentPoint != previousPoint) {
                        towTruckPositionValueAnimator?.let {
                            // If an animation is still running, the new one starts from the
                            // marker's drawn position, so the marker does not jump back before
                            // moving on.
                            if (it.isStarted) {
                                previousPoint = it.animatedValue as Point
                                it.cancel()
                            }
                        }
                        // The heading is computed once per segment and applied to every frame, so
                        // the icon points along the path while it moves.
                        val angle = previousPoint.bearingTo(currentPoint)
                        val animator = ObjectAnimator.ofObject(pointEvaluator, previousPoint, currentPoint).apply {
                            addUpdateListener { valueAnimator ->
                                val point = valueAnimator.animatedValue as Point
                                // Each frame replaces the source's collection with a single
                                // feature, so only one truck marker is ever shown.
                                val feature = Feature.fromGeometry(point)
                                feature.rotate(angle)
                                towTruckSource.featureCollection(FeatureCollection.fromFeature(feature))
                            }
                            // The animation length equals the poll period, so the marker reaches
                            // its target at about the time the next position arrives. A failed
                            // poll changes nothing.
                            duration = SUPPLIER_TOW_TRUCK_POSITION_UPDATING_FREQUENCY
                            interpolator = LinearInterpolator()
                            start()
                        }
                        towTruckPositionValueAnimator = animator
                    }
                }
            },
            onError = { }
        )
    }

    /**
     * Does nothing until the first truck position has arrived.
     */
    private fun showSupplierTowTruckLocation() {
        currentSupplierLocation?.let { location ->
            binding.bottomSheet.post {
                val bottomSheetHeight = binding.bottomSheet.height
                binding.mapView.moveCameraTo(location, bottomSheetHeight)
            }
        }
    }

    /**
     * Linear interpolation in degrees for longitude and latitude separately. At t = 0.5, from (10,
     * 20) to (12, 24) it gives (11, 22).
     */
    private val pointEvaluator = TypeEvaluator<Point> { t, startValue, endValue ->
        Point.fromLngLat(
            startValue.longitude() + ((endValue.longitude() - startValue.longitude()) * t),
            startValue.latitude() + ((endValue.latitude() - startValue.latitude()) * t)
        )
    }

    /**
     * SUPPLIER_TOW_TRUCK_POSITION_UPDATING_FREQUENCY is both the poll period and the marker
     * animation length.
     */
    private companion object {
        @Deprecated("Now socket is used instead")
        const val SUPPLIER_TOW_TRUCK_POSITION_UPDATING_FREQUENCY = 5000L
        /**
         * The layer, source and image IDs connect the symbol layer built in onViewCreated to its
         * source and icon, so they must stay matched.
         */
        private const val TOW_TRUCK_LAYER_ID = "tow-track-layer"
        private const val TOW_TRUCK_SOURCE_ID = "tow-track-source"
        private const val TOW_TRUCK_IMAGE_ID = "tow-track-image"
    }
}
