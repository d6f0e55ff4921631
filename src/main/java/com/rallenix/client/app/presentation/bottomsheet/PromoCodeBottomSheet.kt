/*
 * Shows a bottom sheet where the user types a promo code, activates it through the main view
 * model, and picks one from their saved codes. Typing enables the add button once the text has
 * three characters. A successful or already-activated activation reloads the saved list. Selecting
 * or clearing a code in the adapter only records the choice: it is written to the order in app
 * config, and a price update is emitted, when the dialog is dismissed. Both requests are skipped
 * when no token is available.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.rallenix.client.R
import com.rallenix.client.app.presentation.adapter.PromoCodeAdapter
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullScreen
import com.rallenix.client.data.model.enumeration.PromoCodeResponseStatus
import com.rallenix.client.data.model.request.PromoCodeActivateRequest
import com.rallenix.client.databinding.BottomSheetPromoCodeBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PromoCodeBottomSheet : Hilt_PromoCodeBottomSheet(), PromoCodeAdapter.Listener {

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: BottomSheetPromoCodeBinding get() = _binding!!
    private var _binding: BottomSheetPromoCodeBinding? = null

    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase
    @Inject lateinit var fetchTokenUseCase: FetchTokenUseCase

    private val mainViewModel by viewModels<MainViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    /**
     * Set by both adapter callbacks, so a dismiss with no selection or unselection leaves the
     * order untouched.
     */
    private var isPromoCodeSelected = false
    private var selectedPromoId: String? = null
    private var selectedPromoCode: String = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = PromoCodeBottomSheet().apply {
            arguments = bundle
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        NoNavigationBarBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BottomSheetPromoCodeBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        setupFullScreen()
        rvSavedList.listenBottomInsetIme(container)
        header.onCloseButtonClicked { dismiss() }

        textFieldPromoCode.inputFilter(InputFilter.AllCaps())
        textFieldPromoCode.onTextChanged { promoCode ->
            textFieldPromoCode.hideError()
            // For example, "AB" keeps the button disabled and "ABC" enables it.
            btnAdd.isEnabled = promoCode.length >= 3
        }

        // Stays disabled while a request is in flight
        btnAdd.setOnClickListener {
            it.isEnabled = false
            // savePromoCode returns false when there is no token, so the button comes back at
            // once. When a request starts it returns true, and the button stays disabled until the
            // error callback or the text listener enables it again.
            it.isEnabled = !savePromoCode(textFieldPromoCode.text)
        }
        // Disabled until the text listener sees at least three characters.
        btnAdd.isEnabled = false

        // Saved codes are fetched each time the view is created.
        updatePromoCodeList()
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are requested on every resume, not only on first display.
        binding.textFieldPromoCode.showSoftKeyboardWithFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes later binding access fail instead of touching destroyed
        // views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // True after either a selection or an unselection, so clearing a code writes null and an
        // empty string to the order.
        if (isPromoCodeSelected) {
            appConfig.order.promoId = selectedPromoId
            appConfig.order.promocode = selectedPromoCode
            sharedViewModel.needToUpdatePrice.emit()
        }
    }

    override fun onPromoCodeSelected(promoId: String, promoCode: String) {
        isPromoCodeSelected = true
        selectedPromoId = promoId
        selectedPromoCode = promoCode
        dismiss()
    }

    override fun onPromoCodeUnselected() {
        // Unlike selection, this keeps the sheet open; the cleared values are applied only on
        // dismiss.
        isPromoCodeSelected = true
        selectedPromoId = null
        selectedPromoCode = ""
    }

    private fun savePromoCode(promoCode: String): Boolean {
        val deviceId = fetchDeviceIdUseCase()
        // Without a token no request is made and false tells the caller to re-enable the button.
        val token = fetchTokenUseCase() ?: return false
        val data = PromoCodeActivateRequest(promocode = promoCode)
        mainViewModel.setUserPromocode(deviceId, token, data).observeRequest(
            viewLifecycleOwner,
            onSuccess = { result ->
                if (result == PromoCodeResponseStatus.SUCCESS || result == PromoCodeResponseStatus.ALREADY_ACTIVATED) {
                    updatePromoCodeList()
                    // Clearing the field after a success stops the same code from being submitted
                    // again.
                    binding.textFieldPromoCode.text = ""
                } else {
                    // Any other status shows an error under the field and keeps the button
                    // disabled until the text changes.
                    binding.btnAdd.isEnabled = false
                    binding.textFieldPromoCode.showError(getString(R.string.fragment_promo_code_error))
                }
            },
            onError = {
                binding.btnAdd.isEnabled = true
                SnackbarUtils.showCommonNetworkError(container!!)
            }
        )
        // True means a request was started and its callbacks now own the button state.
        return true
    }

    private fun updatePromoCodeList() = with(binding) {
        val deviceId = fetchDeviceIdUseCase()
        // Without a token the list is not requested and its views keep their current visibility.
        val token = fetchTokenUseCase() ?: return@with
        mainViewModel.getUserPromos(deviceId, token).observeRequest(
            viewLifecycleOwner,
            onSuccess = { result ->
                if (result == null) {
                    // A null result only shows a snackbar and leaves the list views as they were.
                    SnackbarUtils.showCommonError(container!!, getString(R.string.fragment_promo_code_saved_fetching_error))
                } else if (result.isNotEmpty()) {
                    tvSaved.isVisible = true
                    rvSavedList.isVisible = true
                    // Starting at zero alpha lets the heading and list fade in over 70 ms.
                    tvSaved.alpha = 0f
                    rvSavedList.alpha = 0f
                    // The adapter gets the order's current code together with this sheet as its
                    // listener for select and unselect events.
                    rvSavedList.adapter = PromoCodeAdapter(result, appConfig.order.promocode, this@PromoCodeBottomSheet)
                    tvSaved.animate().alpha(1f).setDuration(70L).start()
                    rvSavedList.animate().alpha(1f).setDuration(70L).start()
                } else {
                    // An empty list hides both the heading and the list.
                    tvSaved.isVisible = false
                    rvSavedList.isVisible = false
                }
            },
            onError = {
                tvSaved.isVisible = false
                rvSavedList.isVisible = false
            }
        )
    }

}
