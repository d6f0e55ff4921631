/*
 * Runs a two-step phone registration inside one container: a phone-entry scene and a code-entry
 * scene are swapped in binding.content with TransitionManager. Submitting the phone calls
 * MainViewModel.registerUser, and a SUCCESS status moves to the code scene. Submitting the code
 * calls confirmUser, then getUserToken, then getUserCurrentDetails; the last result decides where
 * the user lands. isCodeEnteringSceneShowing and isRegistrationCompleted, set along this chain,
 * steer what onNavigateUp does.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.transition.Fade
import android.transition.Scene
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.rallenix.client.BuildConfig
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.AppViewModel
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.data.model.enumeration.RegistrationResponseStatus
import com.rallenix.client.databinding.FragmentRegistrationBinding
import com.rallenix.client.databinding.LayoutRegistrationCodeEnteringBinding
import com.rallenix.client.databinding.LayoutRegistrationPhoneEnteringBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.usecase.SendPushTokenToServerUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_RegistrationFragment as a subclass of AbstractFragmentWithNavigation, so
 * navigateUp, navigateUpPopBackStack and the overridden onNavigateUp all come from that base.
 */
@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class RegistrationFragment : Hilt_RegistrationFragment() {

    private val mainViewModel: MainViewModel by viewModels()
    private val appViewModel: AppViewModel by activityViewModels()
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var sendPushTokenToServerUseCase: SendPushTokenToServerUseCase

    @Inject
    lateinit var appConfig: AppConfig

    private var _binding: FragmentRegistrationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled the backing field, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    private var _codeEnteringLayout: LayoutRegistrationCodeEnteringBinding? = null
    private val codeEnteringLayout get() = _codeEnteringLayout!!

    private var _phoneEnteringLayout: LayoutRegistrationPhoneEnteringBinding? = null
    private val phoneEnteringLayout get() = _phoneEnteringLayout!!

    private lateinit var codeEnteringScene: Scene
    private lateinit var phoneEnteringScene: Scene

    /**
     * Written only by the code scene's enter and exit actions and read by onNavigateUp, so back on
     * the code step returns to the phone step instead of leaving.
     */
    private var isCodeEnteringSceneShowing = false
    /**
     * Set in updateCurrentDetails once registration has finished without an active order; from
     * then on onNavigateUp defers to the base class.
     */
    private var isRegistrationCompleted = false

    /**
     * Holds the number with the "7" prefix after registerUser and is cleared when the server
     * rejects it.
     */
    private var phoneNumber: String = ""
    private var confirmationCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        // Both scene layouts are inflated with no parent; a Scene adds its root to content when it
        // is entered.
        _codeEnteringLayout = LayoutRegistrationCodeEnteringBinding.inflate(inflater)
        _phoneEnteringLayout = LayoutRegistrationPhoneEnteringBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // Pads content by the system bar insets so both scenes sit between the status and
            // navigation bars; the insets are returned unconsumed so child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
                val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val bottomInset =
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                content.setPadding(
                    content.paddingLeft,
                    topInset,
                    content.paddingRight,
                    bottomInset
                )
                windowInsets
            }

            // Both scenes share content as their root, so entering one replaces content's children
            // with that scene's layout.
            codeEnteringScene = Scene(content, codeEnteringLayout.root)
            phoneEnteringScene = Scene(content, phoneEnteringLayout.root)

            // The enter action runs on every entry, so a return to the code step always starts
            // with an empty field and a disabled button.
            codeEnteringScene.setEnterAction {
                isCodeEnteringSceneShowing = true
                codeEnteringLayout.enterCodeButton.isEnabled = false
                codeEnteringLayout.codeTextField.text = ""
                codeEnteringLayout.codeTextField.showSoftKeyboardWithFocus()
            }
            codeEnteringScene.setExitAction {
                isCodeEnteringSceneShowing = false
            }

            // Same reset for the phone step; the typed number is kept, but the button stays off
            // until the next edit or checkbox change re-checks it.
            phoneEnteringScene.setEnterAction {
                phoneEnteringLayout.enterPhoneButton.isEnabled = false
                phoneEnteringLayout.phoneTextField.showSoftKeyboardWithFocus()
            }

            // Начальное состояние
            phoneEnteringScene.enter()

            phoneEnteringLayout.run {
                header.onCloseButtonClicked { navigateUp() }
                // Any edit clears the error and hides the support link that the blocked statuses
                // show, then re-checks whether the button may be enabled.
                phoneTextField.onTextChanged {
                    phoneTextField.hideError()
                    callToSupportTextView.visibility = View.GONE
                    checkConditionsForEnablingPhoneButton()
                }
                callToSupportTextView.setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed; a device with no dialer raises
                    // ActivityNotFoundException, caught below.
                    val dialIntent =
                        Intent(Intent.ACTION_DIAL, "tel:${resources.getString(R.string.support_phone_number)}"
                            .toUri())
                    try {
                        startActivity(dialIntent)
                    } catch (e: ActivityNotFoundException) {
                        SnackbarUtils.showCommonError(binding.root, getString(R.string.common_no_dialer_error))
                    }
                }
                checkbox.setOnCheckedChangeListener { _, _ -> checkConditionsForEnablingPhoneButton() }
                // Tapping the agreement text toggles the checkbox, and LinkMovementMethod makes
                // the links inside that text clickable.
                agreementTextView.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
                agreementTextView.movementMethod = LinkMovementMethod.getInstance()
                enterPhoneButton.setOnClickListener {
                    // Disabled at once so repeated taps cannot send duplicate requests; the error
                    // paths in registerUser turn it back on.
                    it.isEnabled = false
                    registerUser()
                }
            }

            codeEnteringLayout.run {
                header.onCloseButtonClicked { navigateUp() }
                codeTextField.onTextChanged {
                    codeTextField.hideError()
                    checkConditionsForEnablingCodeButton()
                }
                codeNotArrivedTextView.setOnClickListener {
                    val dialIntent =
                        Intent(Intent.ACTION_DIAL, "tel:${resources.getString(R.string.support_phone_number)}"
                            .toUri())
                    try {
                        startActivity(dialIntent)
                    } catch (e: ActivityNotFoundException) {
                        SnackbarUtils.showCommonError(binding.root, getString(R.string.common_no_dialer_error))
                    }
                }
                enterCodeButton.setOnClickListener {
                    // Disabled on tap for the same reason; a wrong code or network error keeps the
                    // user on this step.
                    it.isEnabled = false
                    confirmRegistration()
                }
                enterCodeButton.isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * On the code step before completion, back slides to the phone step; after completion the base
     * class handles it; otherwise the back stack is popped to fragmentPersonalArea.
     */
    override fun onNavigateUp() = when {
        isCodeEnteringSceneShowing && !isRegistrationCompleted -> {
            backToPhoneEnteringLayout()
        }

        isRegistrationCompleted -> {
            super.onNavigateUp()
        }

        else -> navigateUpPopBackStack(R.id.fragmentPersonalArea)
    }

    private fun registerUser() {
        phoneNumber = phoneEnteringLayout.phoneTextField.text
        // The field allows exactly 10 characters, so "9001234567" is sent as "79001234567".
        phoneNumber = "7$phoneNumber"
        // A successful response with a null status is handled like a network error: the button
        // comes back and a snackbar is shown.
        mainViewModel.registerUser(phoneNumber, phoneNumber).observeRequest(
            viewLifecycleOwner,
            onSuccess = { it?.let(::displayRegistrationStatus) ?: run {
                with(phoneEnteringLayout) { enterPhoneButton.isEnabled = true }
                SnackbarUtils.showCommonNetworkError(binding.root)
            } },
            onError = { with(phoneEnteringLayout) { enterPhoneButton.isEnabled = true }
                SnackbarUtils.showCommonNetworkError(binding.root) }
        )
    }

    /**
     * On a rejected status, the button stays disabled and the stored number is cleared until the
     * user edits the field.
     */
    private fun displayRegistrationStatus(status: RegistrationResponseStatus) {
        with(phoneEnteringLayout) {
            when (status) {
                RegistrationResponseStatus.SUCCESS -> goToConfirmationLayout()
                RegistrationResponseStatus.ACCOUNT_BLOCKED -> {
                    phoneTextField.showError(resources.getString(R.string.fragment_registration_error_account_blocked))
                    callToSupportTextView.visibility = View.VISIBLE
                    enterPhoneButton.isEnabled = false
                    this@RegistrationFragment.phoneNumber = ""
                }

                RegistrationResponseStatus.NETWORK_BLOCKED -> {
                    phoneTextField.showError(resources.getString(R.string.fragment_registration_error_network_blocked))
                    callToSupportTextView.visibility = View.VISIBLE
                    enterPhoneButton.isEnabled = false
                    this@RegistrationFragment.phoneNumber = ""
                }

                RegistrationResponseStatus.INVALID_PHONE_NUMBER -> {
                    phoneTextField.showError(resources.getString(R.string.fragment_registration_error_invalid_phone_number))
                    enterPhoneButton.isEnabled = false
                    this@RegistrationFragment.phoneNumber = ""
                }

                else -> {}
            }
        }
    }

    private fun confirmRegistration() {
        confirmationCode = codeEnteringLayout.codeTextField.text
        // The code button needs exactly four characters, and the text is converted to an Int, so
        // "0421" is sent as 421.
        mainViewModel.confirmUser(confirmationCode.toInt()).observeRequest(
            viewLifecycleOwner,
            onSuccess = { if (it == true) fetchUserToken()
            else codeEnteringLayout.codeTextField.showError(
                resources.getString(R.string.fragment_registration_wrong_code)
            ) },
            onError = {
                codeEnteringLayout.enterCodeButton.isEnabled = true
                SnackbarUtils.showCommonNetworkError(binding.root)
            }
        )
    }

    private fun fetchUserToken() {
        // Reached only after the code is confirmed; a null result or an error shows a generic
        // failure and leaves the user on the code step.
        mainViewModel.getUserToken().observeRequest(
            viewLifecycleOwner,
            onSuccess = {
                it?.let { clientDetails ->
                SnackbarUtils.showCommon(binding.root, getString(R.string.fragment_registration_toast_welcome)
                    .format(clientDetails.name))
                // Opens the socket with the token just received and this device's id.
                webSocketViewModel.connect(clientDetails.token, fetchDeviceIdUseCase())
                // The push token arrives asynchronously and is sent only if the task succeeds; a
                // failed task is ignored.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) sendPushTokenToServerUseCase(task.result)
                }
                // Runs at once, without waiting for the push token task above.
                updateCurrentDetails()
            } ?: run {
                SnackbarUtils.showCommonError(binding.root, getString(R.string.fragment_registration_unknown_registration_error))
            } },
            onError = {
                SnackbarUtils.showCommonError(binding.root, getString(R.string.fragment_registration_unknown_registration_error))
            }
        )
    }

    private fun updateCurrentDetails() {
        // If no token is stored, the block below is skipped and nothing navigates away.
        val userToken = fetchTokenUseCase()
        val deviceId = fetchDeviceIdUseCase()
        userToken?.let { token ->
            mainViewModel.getUserCurrentDetails(deviceId, token, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE).observeRequest(
                viewLifecycleOwner,
                onSuccess = {
                    appConfig.currentDetails = it
                    if (it?.clientOrderDetails != null) findNavController().navigate(R.id.global_action_OrderExecution_as_first)
                    else {
                        // Must be set before navigating so that onNavigateUp takes the base-class
                        // branch rather than returning to a step.
                        isRegistrationCompleted = true
                        if (it?.needUpdate == true) findNavController().navigate(R.id.dialogNeedUpdate)
                        else navigateUp()
                    }
                },
                onError = {
                    // The login is saved by now, so registration ends on the default route as
                    // when there is no order.
                    SnackbarUtils.showCommonNetworkError(binding.root)
                    isRegistrationCompleted = true
                    navigateUp()
                }
            )
        }
    }

    /**
     * Fades the phone layout in while the code layout slides out towards the end edge; the scene's
     * exit action clears isCodeEnteringSceneShowing.
     */
    private fun backToPhoneEnteringLayout() = with(binding) {
        TransitionManager.go(
            phoneEnteringScene,
            TransitionSet()
                .addTransition(Fade(Fade.IN).addTarget(phoneEnteringLayout.root))
                .addTransition(Slide().apply {
                    slideEdge = Gravity.END
                    addTarget(codeEnteringLayout.root)
                })
                .setDuration(resources.getInteger(R.integer.fragment_transition_duration).toLong())
        )
    }

    /**
     * Fades the phone layout out while the code layout slides in from the end edge; both
     * transitions use the duration resource.
     */
    private fun goToConfirmationLayout() = with(binding) {
        TransitionManager.go(
            codeEnteringScene,
            TransitionSet()
                .addTransition(Fade(Fade.OUT).addTarget(phoneEnteringLayout.root))
                .addTransition(Slide().apply {
                    slideEdge = Gravity.END
                    addTarget(codeEnteringLayout.root)
                })
                .setDuration(resources.getInteger(R.integer.fragment_transition_duration).toLong())
        )
    }

    private fun checkConditionsForEnablingPhoneButton() {
        with(phoneEnteringLayout) {
            val phoneNumber = phoneTextField.text
            // The button needs both the agreement ticked and exactly ten characters, so nine
            // digits or an unticked box keeps it disabled.
            enterPhoneButton.isEnabled = checkbox.isChecked && phoneNumber.length == 10
        }
    }

    private fun checkConditionsForEnablingCodeButton() {
        with(codeEnteringLayout) {
            val confirmationCode = codeTextField.text
            // Only an exact length of four enables the button; three or five characters disable
            // it.
            enterCodeButton.isEnabled = confirmationCode.length == 4
        }
    }
}
