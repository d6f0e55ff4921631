/*
 * Hosts the client app's navigation graph and ties together login, the websocket connection,
 * location updates, runtime permissions, Google Pay and order creation. At creation it logs the
 * client in and, depending on the server's current details, opens home, an update dialog or order
 * execution. These startup navigations go through doWithDelay, so the first screen appears no
 * sooner than LOADING_MIN_TIME after onStart. A booking emitted by sharedViewModel.needToPay
 * passes through prepareOrder, optionally through Google Pay and onActivityResult, and ends in
 * createOrder, whose failures emit paymentFailed. The activity reads and writes the shared
 * appConfig for current details, the draft order and Google Pay readiness.
 */
package com.rallenix.client.app.presentation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.rallenix.client.R
import com.rallenix.client.BuildConfig
import com.rallenix.client.app.presentation.viewmodel.AppViewModel
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.PaymentsUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.addListenerNavigatingUpIfPreviousDestinationSame
import com.rallenix.client.data.model.enumeration.OrderStatus
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.exception.UnauthorizedException
import com.rallenix.client.data.model.request.OrderRequest
import com.rallenix.client.data.model.request.TakeBookingRequest
import com.rallenix.client.data.repository.AuthenticationRepository
import com.rallenix.client.data.repository.ColorThemeRepository
import com.rallenix.client.data.repository.LocationRepository
import com.rallenix.client.databinding.ActivityAppBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.usecase.SendPushTokenToServerUseCase
import com.rallenix.client.domain.usecase.SetColorThemeSetListenerUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Registers itself as the ColorThemeSetListener in onCreate, so theme changes arrive in
 * onColorThemeSet.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AppActivity : Hilt_AppActivity(), ColorThemeRepository.ColorThemeSetListener {

    /**
     * Backing field for binding, set in onCreate and cleared in onDestroy. After that, the binding
     * getter throws, so snackbar callbacks must not run after destroy.
     */
    private var _binding: ActivityAppBinding? = null
    private val binding: ActivityAppBinding get() = _binding!!

    private lateinit var navController: NavController

    /**
     * Internal rather than private, so other code in the module can reach it through the activity.
     */
    internal val appViewModel: AppViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()
    private val webSocketViewModel: WebSocketViewModel by viewModels()

    /**
     * Shared mutable holder: this class writes isGooglePayReady and currentDetails, and reads the
     * draft order and the payment key.
     */
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase
    @Inject lateinit var fetchTokenUseCase: FetchTokenUseCase
    @Inject lateinit var sendPushTokenToServerUseCase: SendPushTokenToServerUseCase

    @Inject lateinit var locationRepository: LocationRepository
    @Inject lateinit var authenticationRepository: AuthenticationRepository
    @Inject lateinit var setColorThemeSetListenerUseCase: SetColorThemeSetListenerUseCase

    /**
     * Reset on every onStart and used as the zero point by doWithDelay. While it is still 0, the
     * computed delay is hugely negative, so actions run at once.
     */
    private var appStartTimeMillis: Long = 0L

    /**
     * Identifies the Google Pay result when it comes back through onActivityResult.
     */
    private val loadPaymentDataRequestCode = 991

    // Used to delay navigation and requests
    private val handler = Handler(Looper.getMainLooper())

    // LOCATION
    private var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Created in onCreate before checkGooglePay and the payment request use it.
     */
    private lateinit var googlePayClient: PaymentsClient

    // A client for interacting with the device's location.
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Assigned in createLocationUpdateListener, which must run before startLocationUpdates or
     * stopLocationUpdates touch it.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Priority and intervals come from resources in createLocationUpdateListener.
     */
    private lateinit var locationRequest: LocationRequest

    /**
     * Order matters: the content view must exist before the nav controller is looked up. The
     * permission launcher is registered here because the Activity Result API requires registration
     * before the activity is STARTED. The location client is built here so it exists before
     * onStart can start updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        _binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Finding the controller needs the nav host from the layout inflated just above.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        navController.addListenerNavigatingUpIfPreviousDestinationSame()

        // Draws edge to edge; system bar insets are left to the layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Runs once per creation, unlike the reconnect in onStart, which runs on every start.
        loginClient()

        // The result map holds only the permissions that were requested.
        multiplePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { isGranted ->
            if (isGranted[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                isGranted[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            ) {
                // Either location grant is enough to start updates.
                startLocationUpdates()
            }
            // Compared with false rather than negated: below Android 13 the key is never
            // requested, so the lookup is null and no rationale shows.
            if (isGranted[Manifest.permission.POST_NOTIFICATIONS] == false) {
                SnackbarUtils.showRationale(
                    binding.root,
                    getString(R.string.denied_notifications_rationale)
                )
            }
        }

        googlePayClient = PaymentsUtils.createPaymentsClient(this@AppActivity)

        // The answer arrives later and is stored in appConfig, not returned.
        checkGooglePay()

        setColorThemeSetListenerUseCase.invoke(this)

        // Entry point of the payment flow: each booking request emitted here leads to one order
        // attempt.
        sharedViewModel.needToPay.observe(this) { orderRequest: TakeBookingRequest ->
            prepareOrder(orderRequest)
        }

        webSocketViewModel.card3dSecureNeeded.observe(this) { secure3SResponse ->
            if (BuildConfig.DEBUG) {
                println("DDDDDDDDDDDDDDDDDDDDDDDdd secure3SResponse $secure3SResponse")
                println("DDDDDDDDDDDDDDDDDDDDDDDdd secure3SResponse hash ${secure3SResponse.hashCode()}")
            }
            // Passes the 3-D Secure response to the web view destination under the key
            // "secure3dResponse".
            navController.navigate(
                R.id.fragmentWebView,
                bundleOf("secure3dResponse" to secure3SResponse),
            )
        }

        webSocketViewModel.orderStatusChanged.observe(this) { orderStatus ->
            if (orderStatus == OrderStatus.closed) {
                // A closed order may now be unrated, so the rating dialog check runs.
                checkLastUnratedOrder()
            }
        }

        webSocketViewModel.successMessage
            .observe(this) { SnackbarUtils.showCommon(binding.root, getString(it)) }
        webSocketViewModel.errorMessage
            .observe(this) { SnackbarUtils.showCommonError(binding.root, getString(it)) }

        // A card error clears the pending added card number in the shared view model.
        webSocketViewModel.cardError
            .observe(this) { sharedViewModel.addedCardNumber.value = null }

        appViewModel.loadVehicleCategoryList()

        createLocationUpdateListener()

        // Collection runs only while the activity is at least STARTED and is cancelled on stop.
        // Each error except UnauthorizedException triggers one refresh 5 s later. An unauthorized
        // error is left alone, since retrying with the same token would not help.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    appViewModel.currentDetailsLoadingErrorFlow
                        .collect { currentDetailsError: Throwable ->
                            if (currentDetailsError !is UnauthorizedException) {
                                delay(5000L)
                                appViewModel.updateCurrentDetails()
                            }
                        }
                }
            }
        }
    }

    /**
     * onStop closes the socket, so it is reopened here on every start, but only if a token is
     * stored. Current details are refreshed and permissions checked each time.
     */
    override fun onStart() {
        super.onStart()

        // Restarts the minimum loading window used by doWithDelay.
        appStartTimeMillis = System.currentTimeMillis()

        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase()

        token?.let {
            webSocketViewModel.connect(it, deviceId)
        }

        appViewModel.updateCurrentDetails()

        checkAndLaunchPermissions()
    }

    /**
     * Mirrors onStart: location updates and the socket live only while the activity is visible.
     */
    override fun onStop() {
        super.onStop()

        stopLocationUpdates()
        webSocketViewModel.close()
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
        // Pending delayed navigation and checks would otherwise run on the destroyed activity.
        handler.removeCallbacksAndMessages(null)

        multiplePermissionLauncher = null
    }

    /**
     * null means the user picked no theme, so the system setting is followed. For example, false
     * forces light mode regardless of the system.
     */
    override fun onColorThemeSet(isNightMode: Boolean?) {
        val mode = when (isNightMode) {
            true -> AppCompatDelegate.MODE_NIGHT_YES
            false -> AppCompatDelegate.MODE_NIGHT_NO
            null -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * If either location permission is held, updates start at once. Otherwise both location
     * permissions, plus notifications on Android 13+, are requested together. So notifications are
     * only asked for when location is missing. The launch waits LOADING_MIN_TIME plus 2000 ms from
     * onStart: called right at start, that is about 3000 ms.
     */
    private fun checkAndLaunchPermissions() {
        val hasFineLocationPermission = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarseLocationPermission = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (hasCoarseLocationPermission ||
            hasFineLocationPermission
        ) {
            // Location
            startLocationUpdates()
        } else {
            val permissions: MutableList<String> = mutableListOf()
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            // Notifications
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }

            doWithDelay(2000L) {
                multiplePermissionLauncher?.launch(permissions.toTypedArray())
            }
        }
    }

    /**
     * A failed readiness check is recorded as false rather than propagated.
     */
    private fun checkGooglePay() {
        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        PaymentsUtils.isReadyToPay(googlePayClient)
            .addOnCompleteListener { task ->
                try {
                    appConfig.isGooglePayReady = task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    appConfig.isGooglePayReady = false
                }
            }
    }

    private fun prepareOrder(takeBookingRequest: TakeBookingRequest) {
        // Enum identity comparison: any payment type other than googlePay creates the order at
        // once with no payment token.
        if (takeBookingRequest.paymentType !== PaymentType.googlePay)
            return createOrder(null)
        requestPaymentByGooglePay()
    }

    /**
     * Price comes from the draft order in appConfig. Without a paymentKey in current details, the
     * flow stops with an error and paymentFailed. Otherwise AutoResolveHelper shows the Google Pay
     * sheet and the outcome returns to onActivityResult under loadPaymentDataRequestCode.
     */
    private fun requestPaymentByGooglePay() {
        val price = PaymentsUtils.formatPrice(appConfig.order.price)
        val transaction = PaymentsUtils.createTransaction(price)
        val requestPaymentKey =
            appConfig.currentDetails?.paymentKey ?: return handleGooglePayError("paymentKey == null")
        val request = PaymentsUtils.createPaymentDataRequest(transaction, requestPaymentKey)
        val task = googlePayClient.loadPaymentData(request)
        AutoResolveHelper.resolveTask(task, this, loadPaymentDataRequestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            loadPaymentDataRequestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data ?: run {
                            handleGooglePayError(
                                getString(R.string.activity_app_google_pay_token_not_received)
                            )
                            return
                        }

                        val token = PaymentData.getFromIntent(data)?.paymentMethodToken?.token ?: run {
                            handleGooglePayError(
                                getString(R.string.activity_app_google_pay_token_not_received)
                            )
                            return
                        }

                        createOrder(token)
                    }

                    Activity.RESULT_CANCELED -> {
                        handleGooglePayError(
                            getString(R.string.activity_app_google_pay_cancelled)
                        )
                    }

                    AutoResolveHelper.RESULT_ERROR -> {
                        handleGooglePayError(
                            AutoResolveHelper.getStatusFromIntent(data)?.statusCode.toString()
                        )
                    }

                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
    }

    /**
     * The detail text fills the placeholder of the error string resource. paymentFailed is always
     * emitted so observers of the shared view model can reset their payment state.
     */
    private fun handleGooglePayError(errorMessage: String) {
        val errorText = String.format(getString(R.string.activity_app_google_pay_error), errorMessage)
        SnackbarUtils.showCommonError(binding.root, errorText)
        sharedViewModel.paymentFailed.emit()
    }

    /**
     * Builds the order from the draft in appConfig. googlePayToken is null for non-Google-Pay
     * payments. Without a stored auth token it only shows an error and returns, without emitting
     * paymentFailed. A missing pickup point sends empty addresses and the default coordinates.
     */
    private fun createOrder(googlePayToken: String?) {
        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase() ?: run {
            SnackbarUtils.showCommonError(binding.root,
                getString(R.string.common_not_logged_in_error))
            return
        }

        val request = OrderRequest(
            priceId = appConfig.order.priceId,
            clientComment = appConfig.order.comment.orEmpty(),
            paymentToken = googlePayToken,
            sourceAddress = appConfig.order.pointA?.name.orEmpty(),
            destAddress = appConfig.order.pointB?.name.orEmpty(),
            clientLat = appConfig.order.pointA?.lat ?: defaultLat,
            clientLng = appConfig.order.pointA?.lng ?: defaultLng,
            cardId = appConfig.order.cardId,
            scheduled = appConfig.order.scheduled,
            redirectUrl = null
        )

        // A response counts as success only if it carries sourceLat. A response without it is
        // handled like a failure: paymentFailed plus an error snackbar.
        mainViewModel.createOrder(deviceId, token, request).observeRequest(this, onSuccess = {
            if (it?.sourceLat != null) {
                SnackbarUtils.showCommon(
                    binding.root, // show the snackbar
                    resources.getString(R.string.activity_app_order_success)
                )
                navigateWithDelay(R.id.global_action_OrderExecution_as_first)
            } else {
                sharedViewModel.paymentFailed.emit()
                SnackbarUtils.showCommonError(
                    binding.root, resources.getString(R.string.activity_app_order_error)
                )
            }
        }, onError = {
            sharedViewModel.paymentFailed.emit()
            SnackbarUtils.showCommonError(
                binding.root, resources.getString(R.string.common_network_error)
            )
        })
    }

    /**
     * A returned login token opens the socket with that token, sends the Firebase push token, and
     * loads current details to choose the first screen. A null token or an error goes straight to
     * home.
     */
    private fun loginClient() {
        val deviceId = fetchDeviceIdUseCase()

        mainViewModel.getUserToken().observeRequest(this, onSuccess = { loginToken ->
            if (loginToken != null) {
                webSocketViewModel.connect(loginToken.token, deviceId)

                // send firebase token on backend
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val firebaseToken = task.result
                        // Sent only when the Firebase token lookup succeeds; failures are ignored.
                        sendPushTokenToServerUseCase(firebaseToken)
                    }
                }

                // if order exists - show it
                // else show fragmentHome
                fetchUserCurrentDetails()
            } else {
                // show fragmentHome
                navigateWithDelay(R.id.global_action_fragmentHome)
            }
        }, onError = {
            // show fragmentHome
            navigateWithDelay(R.id.global_action_fragmentHome)
        })
    }

    /**
     * Returns silently without a stored token. Current details are stored in appConfig even when
     * null. The first screen is chosen in this order: an active order opens order execution;
     * otherwise needUpdate opens the update dialog; otherwise home opens and the rating check
     * runs.
     */
    private fun fetchUserCurrentDetails() {
        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase() ?: return

        mainViewModel.getUserCurrentDetails(
            deviceId, token, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE
        ).observeRequest(this, onSuccess = { currentDetails ->
            appConfig.currentDetails = currentDetails

            if (currentDetails?.clientOrderDetails == null) {
                // Check if the app needs an update before loading the current fragment
                if (currentDetails?.needUpdate == true) {
                    navigateWithDelay(R.id.dialogNeedUpdate) // Show update dialog
                } else {
                    // Show fragmentHome
                    navigateWithDelay(R.id.global_action_fragmentHome)
                    checkLastUnratedOrder()
                }
            } else {
                // Show OrderExecutionStateFragment
                navigateWithDelay(R.id.global_action_OrderExecution_as_first)
            }
        }, onError = {
            // Handle error fetching details, show fragmentHome as default
            navigateWithDelay(R.id.global_action_fragmentHome)
        })
    }

    /**
     * Device ID and token are read now, but the request is sent UNRATED_ORDER_CHECKING_DELAY later
     * on the main handler, which onDestroy clears. The dialog gets the order ID and tips flag, and
     * opens only for a non-blank ID. Errors are ignored.
     */
    private fun checkLastUnratedOrder() {
        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase() ?: return

        handler.postDelayed({
            mainViewModel.fetchLastUnratedOrder(deviceId, token).observeRequest(
                this,
                onSuccess = { lastUnratedOrder ->
                    if (!lastUnratedOrder?.id.isNullOrBlank()) {
                        val bundle = Bundle().apply {
                            putString("lastOrderId", lastUnratedOrder?.id)
                            putBoolean("isTipsEnabled", lastUnratedOrder?.isTipEnabled ?: false)
                        }
                        // Still bounded by the loading window: a response 900 ms after onStart
                        // waits another 100 ms.
                        navigateWithDelay(R.id.dialogRating, bundle)
                    }
                },
                onError = { /* Do nothing for this error */ },
            )
        }, UNRATED_ORDER_CHECKING_DELAY)
    }

    /**
     * Internal, so other code in the module can navigate while respecting the minimum loading
     * time.
     */
    internal fun navigateWithDelay(
        @IdRes navActionId: Int,
        args: Bundle? = null,
    ) {
        doWithDelay {
            navController.navigate(resId = navActionId, args = args)
        }
    }

    /**
     * delay = LOADING_MIN_TIME + delayMillis − time since onStart. For example, 300 ms after start
     * with delayMillis 0 posts the action for 700 ms. At 1500 ms the result is −500, so the action
     * runs immediately on the calling thread.
     */
    private fun doWithDelay(delayMillis: Long = 0, action: () -> Unit) {
        val elapsedAppTime = System.currentTimeMillis() - appStartTimeMillis
        val delay = LOADING_MIN_TIME + delayMillis - elapsedAppTime

        if (delay > 0) {
            handler.postDelayed(action, delay)
        } else {
            action()
        }
    }

    companion object {
        /**
         * Minimum time after onStart before startup navigation or permission prompts happen.
         */
        const val LOADING_MIN_TIME = 1000L

        /**
         * ~Москва (Красная площадь)
         */
        const val defaultLat = 55.7558
        /**
         * Together with defaultLat, the coordinates createOrder sends when the order has no pickup
         * point.
         */
        const val defaultLng = 37.6173

        /**
         * Pause in milliseconds before the unrated order request is sent.
         */
        const val UNRATED_ORDER_CHECKING_DELAY = 400L
    }

    /**
     * Builds the client, the request and the callback, but does not start updates;
     * startLocationUpdates does that. Each location result passes its last location to
     * appViewModel.
     */
    private fun createLocationUpdateListener() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = resources.getInteger(R.integer.location_interval).toLong()
            fastestInterval = resources.getInteger(R.integer.location_fastest_interval).toLong()
        }

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(this)
        // Asks the settings client about the request; the returned task is not read here.
        client.checkLocationSettings(builder.build())

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                appViewModel.saveLocation(locationResult.lastLocation)
            }
        }
    }

    /**
     * Both callers run on the main thread after a location permission is confirmed:
     * checkAndLaunchPermissions and the permission result callback. So myLooper is the main looper
     * and callbacks arrive there.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.myLooper()!!
        )
    }

    /**
     * Called from onStop, so updates stop whenever the activity leaves the foreground.
     */
    private fun stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }
}
