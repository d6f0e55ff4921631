/*
 * Runs the order-confirmation screen. A Mapbox map shows the route, and a bottom sheet lets the
 * user edit the addresses, vehicle category, schedule, comment and number of blocked wheels. Each
 * edit is written straight into the shared appConfig.order, and every change that affects price
 * calls updateTariffs, which fetches tariffs through MainViewModel and rebuilds the TariffAdapter;
 * picking a tariff copies its fields back into the order. rebuildBottomSheet waits for one layout
 * pass to size the sheet, then passes the measured height to updateRoute, which draws the route
 * and moves the camera. Dialogs report back through SharedViewModel LiveData and a fragment-result
 * listener, and these re-run the matching refresh methods.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.adapter.TariffAdapter
import com.rallenix.client.app.presentation.bottomsheet.RouteBottomSheetArgs
import com.rallenix.client.app.presentation.bottomsheet.TariffDescriptionBottomSheet
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.app.util.RouteResultUtils
import com.rallenix.client.app.util.RouteUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.addPoint
import com.rallenix.client.app.util.addPolyline
import com.rallenix.client.app.util.configure
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.listenBottomInset
import com.rallenix.client.app.util.listenTopInset
import com.rallenix.client.app.util.moveCameraTo
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.request.TariffsRequest
import com.rallenix.client.data.model.response.TariffsResponseItem
import com.rallenix.client.databinding.FragmentConfirmationBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class ConfirmationFragment : Hilt_ConfirmationFragment(), TariffAdapter.Listener {
    /**
     * This is non-null only between onCreateView and onDestroyView. Reading binding outside that
     * window throws, so late callbacks either go through _binding or must be cancelled before the
     * view is destroyed.
     */
    private var _binding: FragmentConfirmationBinding? = null

    /**
     * mainViewModel is scoped to this fragment and loads data for it. sharedViewModel is scoped to
     * the activity, so dialogs opened from here can signal this fragment through it.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * The handler only posts delayed uiSuccess calls. It is cleared in onDestroyView, so no posted
     * call can run after the binding has gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * The adapter stays null until the first successful tariff load. updateTariffs treats a
     * non-null adapter as "tariffs already shown" and then enforces a minimum loading time.
     */
    private var tariffAdapter: TariffAdapter? = null
    /**
     * These three are created in onViewCreated and are read from onStart and from map and sheet
     * callbacks, which all run after that point.
     */
    internal lateinit var polylineAnnotationManager: PolylineAnnotationManager
    internal lateinit var pointAnnotationManager: PointAnnotationManager
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    internal val binding: FragmentConfirmationBinding get() = _binding!!

    companion object {
        /**
         * This value is sent as the source field of every TariffsRequest built in updateTariffs.
         */
        private const val SOURCE_ANDROID = "android"

        @JvmStatic
        fun newInstance(bundle: Bundle) = ConfirmationFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)
            buttonLayout.listenTopInset()
            bottomLayout.listenBottomInset()
            // An order with no vehicle category opens the category chooser automatically. It waits
            // for the transition plus the minimum stay time, both read from integer resources. The
            // coroutine runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed before the delay ends.
            if (appConfig.order.vehicleCategory == null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val duration =
                        (resources.getInteger(R.integer.fragment_transition_duration) +
                                resources.getInteger(R.integer.min_fragment_stay_duration)).toLong()
                    delay(duration)
                    findNavController().navigate(R.id.dialogVehicleChoosing)
                }
            }
            // The map starts fully transparent. updateRoute treats an alpha below 1 as "not
            // configured yet" and calls configure instead of only moving the camera.
            mapView.alpha = 0.0f
            polylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager()
            pointAnnotationManager = mapView.annotations.createPointAnnotationManager()
            bottomSheetBehavior = BottomSheetBehavior.from(sheet.root)
            sheet.apply {
                llComment.setOnClickListener {
                    findNavController().navigate(R.id.dialogComment)
                }
                llChoose.setOnClickListener {
                    findNavController().navigate(R.id.dialogVehicleChoosing)
                }
                llStubChooseCategory.setOnClickListener {
                    findNavController().navigate(R.id.dialogVehicleChoosing)
                }
                ivIcMinus.setOnClickListener {
                    // The new count is checked in trySetBlockedWheelsNumber. A value outside 0..4,
                    // such as minus at 0, is ignored and leaves the order unchanged.
                    trySetBlockedWheelsNumber(appConfig.order.blockedWheels - 1)
                }
                ivIcPlus.setOnClickListener {
                    trySetBlockedWheelsNumber(appConfig.order.blockedWheels + 1)
                }
            }
            ivBack.setOnClickListener {
                navigateUp()
            }
            ivProfile.setOnClickListener {
                findNavController().navigate(R.id.global_action_fragmentPersonalArea)
            }
            btnShowAdditional.setOnClickListener {
                // The button toggles the sheet between expanded and half-expanded. Each scroll is
                // posted so that it runs on a later main-thread pass, after the click handling has
                // finished, scrolling to the bottom when expanding and to the top when collapsing.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    sheet.scroll.post {
                        sheet.scroll.fullScroll(View.FOCUS_DOWN)
                    }
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    sheet.scroll.post {
                        sheet.scroll.fullScroll(View.FOCUS_UP)
                    }
                }
            }
            btnCreateOrder.setOnClickListener {
                // The checks run in order. Without a category, the chooser opens. Without a stored
                // token, the user goes to registration. Only when both are present is the tariff
                // logged to analytics and the create-order screen opened.
                if (appConfig.order.vehicleCategory != null) {
                    if (fetchTokenUseCase() != null) {
                        AnalyticsUtils.selectTariff(
                            appConfig.order.tariff,
                            appConfig.order.price,
                            appConfig.order.tariffTime
                        )
                        findNavController()
                            .navigate(R.id.action_fragmentConfirmation_to_fragmentCreateOrder)
                    } else {
                        findNavController()
                            .navigate(R.id.global_action_fragmentRegistration)
                    }
                } else {
                    findNavController()
                        .navigate(R.id.dialogVehicleChoosing)
                }
            }
            sheet.llOrderTime.setOnClickListener {
                findNavController().navigate(R.id.dialogScheduling)
            }
            sheet.tvPointA.setOnClickListener {
                // Both address fields open the same route dialog with both current points. The
                // boolean is true when point A is tapped and false when point B is tapped.
                val args = RouteBottomSheetArgs(
                    true,
                    appConfig.order.pointA,
                    appConfig.order.pointB
                )
                findNavController().navigate(
                    R.id.dialogRoute,
                    args.toBundle()
                )
            }
            sheet.tvPointB.setOnClickListener {
                val args = RouteBottomSheetArgs(
                    false,
                    appConfig.order.pointA,
                    appConfig.order.pointB
                )
                findNavController().navigate(
                    R.id.dialogRoute,
                    args.toBundle()
                )
            }
            // The edited route replaces both endpoints of the order. showOrderInfo then refreshes
            // the texts and tariffs, and rebuildBottomSheet re-measures the sheet, which redraws
            // the route on the map.
            RouteResultUtils.setFragmentResultListenerForRoute(this@ConfirmationFragment, false) { newRoute ->
                appConfig.order.apply {
                    pointA = newRoute.from
                    pointB = newRoute.to
                }
                showOrderInfo()
                rebuildBottomSheet()
            }
            // This fills the sheet once from the current order. Later changes arrive through the
            // observers below.
            showOrderInfo()
            sharedViewModel.apply {
                needToShowComment.observe(viewLifecycleOwner) {
                    showComment()
                }
                // The LiveData value is a tariff position. If tariffs have not loaded yet, the
                // adapter is null and only the scroll runs.
                needToChooseTariff.observe(viewLifecycleOwner) {
                    tariffAdapter?.chooseItem(it)
                    sheet.rvChooseCategory.scrollToPosition(it)
                }
                needToShowCarCategory.observe(viewLifecycleOwner) {
                    showVehicleCategory()
                }
                needToRefreshScheduledEvacuationTime.observe(viewLifecycleOwner) {
                    refreshScheduled()
                }
            }
        }
    }

    /**
     * Every start, including a return from the background, collapses the sheet first. After the
     * next layout, rebuildBottomSheet moves it to half-expanded or expanded.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        rebuildBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending delayed uiSuccess posts are dropped here so that none of them runs against the
        // cleared binding.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * The chosen tariff is only stored in the order, and nothing is redrawn. btnCreateOrder later
     * sends tariff, price and tariffTime to analytics.
     */
    override fun onTariffSelected(tariffsResponseItem: TariffsResponseItem) {
        appConfig.order.apply {
            priceId = tariffsResponseItem.id
            price = tariffsResponseItem.price
            discountValue = tariffsResponseItem.discountValue
            this.tariff = tariffsResponseItem.tariff
            tariffTime = tariffsResponseItem.supplierTime
        }
    }

    override fun onTariffDescriptionSelect(position: Int, tariffList: List<TariffsResponseItem>) {
        findNavController().navigate(
            R.id.dialogTariffDescription,
            Bundle().apply {
                putInt(TariffDescriptionBottomSheet.POSITION_BUNDLE_ARGUMENT, position)
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList(TariffDescriptionBottomSheet.LIST_BUNDLE_ARGUMENT, ArrayList(tariffList))
            }
        )
    }

    /**
     * Navigating up from this screen goes to home through a global action rather than popping the
     * back stack.
     */
    override fun onNavigateUp() {
        findNavController().navigate(R.id.global_action_fragmentHome_as_first_as_previous)
    }

    /**
     * A null point leaves that field's previous text in place. A single call can start several
     * tariff requests: showVehicleCategory, refreshScheduled when it switches the payment type,
     * and trySetBlockedWheelsNumber for a count in 0..4 can each call updateTariffs.
     */
    private fun showOrderInfo() {
        binding.sheet.apply {
            appConfig.order.pointA?.let {
                tvPointA.text = it.name
            }
            appConfig.order.pointB?.let {
                tvPointB.text = it.name
            }
            showVehicleCategory()
            refreshScheduled()
            showComment()
            trySetBlockedWheelsNumber(appConfig.order.blockedWheels)
        }
    }

    /**
     * This returns null and does nothing when the view is already destroyed. Otherwise it
     * registers a one-shot layout listener, because the sheet's heights are only known after
     * layout.
     */
    private fun rebuildBottomSheet(): FragmentConfirmationBinding? {
        return _binding?.apply {
            coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so each rebuild measures
                        // exactly once.
                        coordinatorLayout.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        // When collapsed, the sheet shows the address block minus the divider
                        // height.
                        bottomSheetBehavior.peekHeight =
                            sheet.addressesLayout.height - sheet.dividerView.height
                        val desirableSize =
                            sheet.addressesLayout.height + sheet.mainParamsLayout.height
                        // Worked example: with addresses at 300 px, main params at 500 px and a
                        // 1600 px coordinator, the ratio is 0.5. The sheet then opens
                        // half-expanded and the toggle button is shown. If the two heights add up
                        // to 1700 px, the ratio is above 1, so the sheet expands fully and the
                        // button is hidden. A coordinator height of 0 gives infinity or NaN, and
                        // both of those also take the else branch.
                        val halfExpandedRatio =
                            desirableSize.toFloat() / coordinatorLayout.height.toFloat()
                        if (halfExpandedRatio < 1.0f && halfExpandedRatio > 0.0f) {
                            bottomSheetBehavior.apply {
                                setHalfExpandedRatio(halfExpandedRatio)
                                state = BottomSheetBehavior.STATE_HALF_EXPANDED
                            }
                            btnShowAdditional.visibility = View.VISIBLE
                        } else {
                            bottomSheetBehavior.apply {
                                state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            btnShowAdditional.visibility = View.GONE
                        }
                        sheet.scroll.post { sheet.scroll.fullScroll(View.FOCUS_UP) }
                        // desirableSize is passed on as the size argument of the map camera calls
                        // in updateRoute.
                        updateRoute(desirableSize)
                    }
                }
            )
        }
    }

    private fun showVehicleCategory() {
        binding.sheet.apply {
            val category = appConfig.order.vehicleCategory
            // Without a category, the stub is shown and no tariff request is made.
            if (category != null) {
                tvChooseCategory.text = category.name
                llStubChooseCategory.visibility = View.GONE
                updateTariffs()
            } else {
                tvChooseCategory.text = resources.getString(
                    R.string.fragment_confirmation_choose_vehicle_stub_title
                )
                llStubChooseCategory.visibility = View.VISIBLE
            }
        }
    }

    private fun showComment() {
        binding.sheet.tvComment.text =
            appConfig.order.comment ?: getString(R.string.fragment_confirmation_comment_subtitle)
    }

    private fun refreshScheduled() {
        // Scheduled orders switch a Google Pay payment to cash. Immediate orders switch cash back
        // to Google Pay when the view model returns a Google Pay method. Payment type is part of
        // the tariff request, so each switch refetches tariffs.
        if (appConfig.order.scheduled != null) {
            if (appConfig.order.paymentType == PaymentType.googlePay) {
                appConfig.order.paymentType = PaymentType.cash
                updateTariffs()
            }
            binding.sheet.tvUserOrderTime.text =
                getString(R.string.common_date_time_no_year_format).formatDate(
                    appConfig.order.scheduled!!,
                    getString(R.string.locale)
                )
        } else {
            val googlePayPaymentMethod = mainViewModel.getGooglePayPaymentMethod(
                appConfig.isGooglePayReady,
                false
            )
            if (appConfig.order.paymentType == PaymentType.cash && googlePayPaymentMethod != null) {
                appConfig.order.paymentType = PaymentType.googlePay
                updateTariffs()
            }
            binding.sheet.tvUserOrderTime.text = resources.getString(
                R.string.fragment_confirmation_scheduling_subtitle
            )
        }
    }

    private fun trySetBlockedWheelsNumber(blockedWheelsNumber: Int) {
        // Only 0..4 are accepted. Worked example: at 4, plus is disabled; one press of minus gives
        // 3 and enables both buttons. Every accepted value, even an unchanged one, refetches
        // tariffs.
        if (blockedWheelsNumber in 0..4) {
            appConfig.order.blockedWheels = blockedWheelsNumber
            binding.sheet.tvWheelCount.text = blockedWheelsNumber.toString()
            updateTariffs()
            when (blockedWheelsNumber) {
                0 -> {
                    binding.sheet.ivIcMinus.isEnabled = false
                    binding.sheet.ivIcPlus.isEnabled = true
                }

                4 -> {
                    binding.sheet.ivIcMinus.isEnabled = true
                    binding.sheet.ivIcPlus.isEnabled = false
                }

                else -> {
                    binding.sheet.ivIcMinus.isEnabled = true
                    binding.sheet.ivIcPlus.isEnabled = true
                }
            }
        }
    }

    private fun updateTariffs() {
        // Without a non-blank category id or both points, the method returns early. No request is
        // made and the current list stays as it is.
        val deviceId: String = fetchDeviceIdUseCase()
        val vehicleCategoryId = appConfig.order.vehicleCategory?.id
        if (vehicleCategoryId.isNullOrBlank())
            return
        val from = appConfig.order.pointA
        val to = appConfig.order.pointB
        if (from == null || to == null)
            return
        val tariffsRequest = TariffsRequest(
            from.lat.toString(), from.lng.toString(),
            to.lat.toString(), to.lng.toString(),
            appConfig.order.blockedWheels,
            vehicleCategoryId,
            false,
            appConfig.order.paymentType.toString(),
            true,
            SOURCE_ANDROID,
            deviceId
        )
        // The loading time is captured in onLoading, and onSuccess uses it to compute how long to
        // hold the loading state.
        var time: Long = 0L
        mainViewModel.getTariffs(deviceId, tariffsRequest).observeRequest(
            owner = viewLifecycleOwner,
            onLoading = {
                time = System.currentTimeMillis()
                uiLoading()
            },
            onSuccess = {
                // When tariffs are already shown, keep the loading state visible for at least 500 ms
                var delay: Long = 0L
                if (tariffAdapter != null) {
                    // Worked example: a response after 120 ms gives a delay of 380 ms; one after
                    // 600 ms gives -100, which is clamped to 0. On the first load the adapter is
                    // null, so the result is shown at once.
                    delay = 500L - (System.currentTimeMillis() - time)
                    if (delay <= 0L) {
                        delay = 0L
                    }
                }
                val list: List<TariffsResponseItem> = it ?: emptyList()
                if (delay > 0L) {
                    // The delayed result is posted through handler so that onDestroyView can
                    // cancel it.
                    handler.postDelayed({
                        uiSuccess(list)
                    }, delay)
                } else {
                    uiSuccess(list)
                }
            },
            onError = {
                uiError(resources.getString(R.string.common_network_error))
            }
        )
    }

    /**
     * On the first load there is no adapter yet, so only the list is made visible.
     */
    internal fun uiLoading() {
        binding.sheet.rvChooseCategory.visibility = View.VISIBLE
        tariffAdapter?.showLoading()
    }

    private fun uiError(message: String) {
        // INVISIBLE keeps the list's space in the layout and makes the next uiSuccess fade the
        // list back in.
        binding.sheet.rvChooseCategory.visibility = View.INVISIBLE
        SnackbarUtils.showCommonError(binding.root, message)
    }

    private fun uiSuccess(tariffList: List<TariffsResponseItem>) {
        binding.sheet.apply {
            // The list fades in over 100 ms only when it was not already visible, for example
            // after an error.
            if (rvChooseCategory.visibility != View.VISIBLE) {
                rvChooseCategory.apply {
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    animate().alpha(1.0f).setDuration(100L).start()
                }
            }
        }
        // The tariff already in the order is reselected by matching its tariff field. Worked
        // example: if the stored tariff sits at index 2, that item is chosen and scrolled to; if
        // it is missing, index 0 is used.
        var previousItem = tariffList.indexOfFirst {
            it.tariff == appConfig.order.tariff
        }
        previousItem = if (previousItem >= 0) previousItem else 0
        // Each successful load builds a new adapter with this fragment as its listener. This
        // replaces any selection the old adapter held.
        tariffAdapter = TariffAdapter(tariffList, this, previousItem)
        binding.sheet.rvChooseCategory.adapter = tariffAdapter
        binding.sheet.rvChooseCategory.scrollToPosition(previousItem)
    }

    /**
     * This runs only when both points are set. On success the markers are always redrawn, while
     * the polyline is replaced only when route info is returned.
     */
    internal fun updateRoute(desiredSize: Int) {
        val from = appConfig.order.pointA
        val to = appConfig.order.pointB
        if (from == null || to == null)
            return
        mainViewModel.getRouteInfo(from.lat, from.lng, to.lat, to.lng).observeRequest(
            owner = viewLifecycleOwner,
            onSuccess = { routeInfo ->
                val fromPoint: Point = Point.fromLngLat(from.lng, from.lat)
                val toPoint: Point = Point.fromLngLat(to.lng, to.lat)
                val points = mutableListOf(fromPoint, toPoint)
                routeInfo?.let {
                    // The route geometry is added to the two endpoints so that the camera frames
                    // the whole path, not just A and B.
                    val list: List<Point> =
                        RouteUtils.createPointListFromGeometry(routeInfo.geometry)
                    // The old polyline is cleared only when a new route is available. A null route
                    // keeps the previous line.
                    polylineAnnotationManager.deleteAll()
                    binding.mapView.addPolyline(
                        polylineAnnotationManager,
                        list,
                        ContextCompat.getColor(requireContext(), R.color.text_normal)
                    )
                    points.addAll(list)
                }
                pointAnnotationManager.deleteAll()
                var bitmap: Bitmap =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_point_a_on_map,
                        null
                    )!!.toBitmap()
                bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * 1.2).toInt(),
                    (bitmap.height * 1.2).toInt(),
                    true
                )
                binding.mapView.addPoint(
                    pointAnnotationManager,
                    fromPoint,
                    bitmap
                )
                bitmap =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_point_b,
                        null
                    )!!.toBitmap()
                bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * 1.2).toInt(),
                    (bitmap.height * 1.2).toInt(),
                    true
                )
                binding.mapView.addPoint(
                    pointAnnotationManager,
                    toPoint,
                    bitmap
                )
                if (binding.mapView.alpha < 1.0f) {
                    // While the map is still transparent, it is configured with theme, locale,
                    // user marker and framing. Later routes only move the camera.
                    binding.mapView.configure(
                        getString(R.string.mapbox_theme),
                        Locale(getString(R.string.locale)),
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user_point),
                        points,
                        desiredSize
                    )
                } else {
                    // The map is already configured, so only the camera is moved to fit the new
                    // points and sheet size.
                    binding.mapView.moveCameraTo(
                        points,
                        desiredSize,
                        0,
                        false
                    )
                }
            },
            onError = {
                SnackbarUtils.showCommonNetworkError(binding.root)
            }
        )
    }
}
