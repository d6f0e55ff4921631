/*
 * Collects a card's number, expiry and CVV, shows a live preview of them with the brand logo, and
 * sends the card as a cryptogram to be saved. Each field's text-change handler updates the
 * preview, moves focus to the next field once its own check passes, and calls checkCorrectness,
 * which drives the check icon and the add button. registerCard builds the cryptogram from the raw
 * field text and the configured payment key, stores the number in the activity-scoped view model,
 * and watches the setUserCard request. On failure it restores the button and clears that number.
 */
package com.rallenix.client.app.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullScreen
import com.rallenix.client.data.model.request.Cryptogram
import com.rallenix.client.databinding.BottomSheetAddCardBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cloudpayments.sdk.card.Card
import ru.cloudpayments.sdk.card.CardType

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AddCardBottomSheet: Hilt_AddCardBottomSheet() {

    companion object {
        /**
         * Sent as the name of every cryptogram this sheet builds.
         */
        const val CTX_NAME = "CTX"

        @JvmStatic
        fun newInstance(bundle: Bundle): AddCardBottomSheet {
            return AddCardBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    private var _binding: BottomSheetAddCardBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so every handler that touches it must run
     * while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Scoped to the host activity, so addedCardNumber is visible to other screens of the same
     * activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullScreen()
        // Pads the scroll layout by the keyboard's bottom inset so the fields stay above it.
        binding.insideScrollLayout.listenBottomInsetIme(container)
        binding.header.onCloseButtonClicked {
            dismiss()
        }
        binding.cardNumberTextField.onTextChanged {
            onCardNumberUpdated()
        }
        binding.cardNumberTextField.onImeActionClicked {
            binding.expirationTextField.requestFocus()
        }
        binding.expirationTextField.onTextChanged {
            onCardExpiresUpdated()
        }
        binding.expirationTextField.onImeActionClicked {
            binding.cvvTextField.requestFocus()
        }
        binding.cvvTextField.onTextChanged {
            onCardCvvUpdated()
        }
        // Caps input at three characters, the exact length checkCardCvv requires.
        binding.cvvTextField.inputFilter(InputFilter.LengthFilter(3))
        // Stays disabled while the request runs; re-enabled if it could not be started
        binding.btnAddCard.setOnClickListener {
            it.isEnabled = false
            // registerCard returns true once the request is started. It returns false when there
            // is no token or payment key.
            it.isEnabled = !registerCard()
        }
        binding.cardNumberTextField.showSoftKeyboardWithFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun registerCard(): Boolean {
        val deviceId = fetchDeviceIdUseCase.invoke()
        val token = fetchTokenUseCase.invoke()
        // A missing token shows an error and sends nothing.
        if (token == null) {
            SnackbarUtils.showCommonError(binding.root, getString(R.string.common_not_logged_in_error))
            return false
        }
        // A missing payment key returns false with no message, so only the button comes back.
        val paymentKey = appConfig.currentDetails?.paymentKey ?: return false
        // The double bang throws if the library returns no cryptogram.
        val cloudPaymentsCardCryptogram = Card.cardCryptogram(
            binding.cardNumberTextField.text,
            binding.expirationTextField.text,
            binding.cvvTextField.text,
            paymentKey
        )!!
        val cryptogram = Cryptogram(
            name = CTX_NAME,
            cardCryptogramPacket = cloudPaymentsCardCryptogram
        )
        // Set before the result is known. Both failure branches below reset it to null.
        sharedViewModel.addedCardNumber.value =
            binding.cardNumberTextField.text
        // Tied to viewLifecycleOwner so the callbacks stop once the view is destroyed.
        mainViewModel.setUserCard(deviceId, token, cryptogram).observeRequest(
            viewLifecycleOwner,
            onSuccess = { result ->
                if (result == true) {
                    dismiss()
                } else {
                    // A completed request that reports false re-enables the button so the user can
                    // retry.
                    binding.btnAddCard.isEnabled = true
                    sharedViewModel.addedCardNumber.value = null
                    SnackbarUtils.showCommonError(
                        container!!,
                        getString(R.string.fragment_add_card_toast_error)
                    )
                }
            },
            onError = {
                binding.btnAddCard.isEnabled = true
                sharedViewModel.addedCardNumber.value = null
                SnackbarUtils.showCommonNetworkError(container!!)
            }
        )
        return true
    }

    private fun checkCorrectness(): Boolean {
        // Short-circuits at the first failing field. Any failure hides the check icon and disables
        // the button.
        if (!checkCardNumber()
            || !checkCardExpires()
            || !checkCardCvv()) {
            binding.ivCheck.visibility = View.GONE
            binding.btnAddCard.isEnabled = false
            return false
        }
        binding.ivCheck.visibility = View.VISIBLE
        binding.btnAddCard.isEnabled = true
        return true
    }

    private fun checkCardNumber(): Boolean {
        // The field must be full, and the number must also pass the payment library's own validity
        // check.
        return binding.cardNumberTextField.isFull() &&
                Card.isValidNumber(binding.cardNumberTextField.text)
    }

    private fun checkCardExpires(): Boolean {
        // Only the length is checked. Any four characters of unmasked text pass, with no check of
        // month or year.
        return binding.expirationTextField.text.length == 4
    }

    private fun checkCardCvv(): Boolean {
        return binding.cvvTextField.text.length == 3
    }

    private fun onCardNumberUpdated() {
        binding.tvCardNumber.text = binding.cardNumberTextField.maskedText
        // Brands outside these four give null, so Glide is given no image to show.
        val cardResId = when (CardType.getType(binding.cardNumberTextField.text)) {
            CardType.VISA -> R.drawable.ic_visa_logo
            CardType.MASTER_CARD -> R.drawable.ic_logo_mastercard
            CardType.MAESTRO -> R.drawable.ic_logo_maestro
            CardType.MIR -> R.drawable.ic_logo_mir
            else -> null
        }
        Glide.with(binding.ivCardLogo.context)
            .load(cardResId)
            .into(binding.ivCardLogo)
        checkCorrectness()
        // Focus jumps to the expiry field only once the number is complete and valid.
        if (checkCardNumber()) {
            binding.expirationTextField.requestFocus()
        }
    }

    private fun onCardExpiresUpdated() {
        binding.tvExpiresValue.text = binding.expirationTextField.maskedText

        if (binding.expirationTextField.text.isNotEmpty()) {
            binding.tvExpiresValue.visibility = View.VISIBLE
            // Focus moves to the CVV field only when the expiry reaches four characters.
            if (checkCardExpires()) {
                checkCorrectness()
                binding.cvvTextField.requestFocus()
            }
        } else {
            binding.tvExpiresValue.visibility = View.GONE
        }
        // Runs on every change, including clearing the field, so the button also turns off when
        // the expiry becomes incomplete.
        checkCorrectness()
    }

    private fun onCardCvvUpdated() {
        // The keyboard is hidden only when all three fields pass, typically on the third CVV
        // digit.
        if (checkCorrectness()) {
            binding.cvvTextField.hideSoftKeyboard()
        }
    }

}
