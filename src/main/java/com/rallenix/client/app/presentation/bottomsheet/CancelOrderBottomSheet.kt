/*
 * Shows a bottom sheet where the user picks a cancellation reason and confirms cancelling the
 * current order. The confirm button disables itself and calls cancelOrder, which reads the device
 * id and auth token from injected use cases, then sends the cancel request through MainViewModel
 * and observes the result on the view lifecycle. On success it logs the order id and the chosen
 * reason to analytics, shows a snackbar and navigates home. On error it re-enables the button and
 * shows a network error. The view binding exists only between onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetCancelOrderBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CancelOrderBottomSheet : Hilt_CancelOrderBottomSheet() {

    private var _binding: BottomSheetCancelOrderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * The view model is scoped to this fragment, so it lives and dies with the sheet.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the custom dialog class with the fragment's own theme.
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCancelOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFullExpanding()

        binding.root.listenBottomInsetIme(container)

        binding.header.onCloseButtonClicked {
            dismiss()
        }

        // The button stays disabled while the cancel request is in flight.
        binding.btnCancelOrder.setOnClickListener {
            it.isEnabled = false
            // If cancelOrder returns false because no token is stored, the negation turns the
            // button back on at once, so the user can retry.
            it.isEnabled = !cancelOrder()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            CancelOrderBottomSheet().apply {
                arguments = bundle
            }
    }

    /**
     * Returns false only when no auth token is stored, after showing a not-logged-in error.
     * Otherwise it returns true as soon as the request is issued, before any result arrives.
     */
    private fun cancelOrder(): Boolean {
        val deviceId = fetchDeviceIdUseCase.invoke()

        val authToken = fetchTokenUseCase.invoke()
        if (authToken == null) {
            SnackbarUtils.showCommonError(container!!, getString(R.string.common_not_logged_in_error))
            return false
        }

        // The result is observed with viewLifecycleOwner, so the callbacks are bound to this
        // sheet's view and can touch the binding.
        mainViewModel.cancelOrder(deviceId, authToken)
            .observeRequest(viewLifecycleOwner, onSuccess = {
                val orderId = appConfig.currentDetails?.clientOrderDetails?.id.orEmpty()
                val reason = when (binding.radioGroup.checkedRadioButtonId) {
                    // The chosen radio button maps to its own label text. When none is checked,
                    // the reason is an empty string. The order id is also empty when no current
                    // order details exist.
                    R.id.rb_unintentionally -> binding.rbUnintentionally.text
                    R.id.rb_long_wait -> binding.rbLongWait.text
                    R.id.rb_can_not_call_driver -> binding.rbCanNotCallDriver.text
                    else -> ""
                }.toString()
                AnalyticsUtils.orderCancel(orderId, reason)

                SnackbarUtils.showCommon(
                    view = requireActivity().window.decorView,
                    text = getString(R.string.fragment_cancel_order_toast_order_canceled)
                )
                findNavController().navigate(R.id.global_action_fragmentHome_as_first_as_previous)
            }, onError = {
                binding.btnCancelOrder.isEnabled = true
                SnackbarUtils.showCommonNetworkError(container!!)
            })

        // True means the request was issued; from here only onError re-enables the button.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

}
