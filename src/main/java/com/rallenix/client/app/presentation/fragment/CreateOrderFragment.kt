/*
 * Shows the confirmation screen for a towing order whose details live in the injected AppConfig's
 * order object, and lets the user pick a payment method and place the order. On view creation it
 * fills the route, vehicle, wheel, schedule and comment fields from that order, asks
 * CreateOrderViewModel for the payment method list and starts collectors on the view model's
 * flows. Picking a payment method writes it back to the order and re-requests tariffs. When tariff
 * loading ends, one tariff is chosen and copied into the order, and the price bar appears after a
 * delay tied to the fragment transition. Activity-scoped SharedViewModel and WebSocketViewModel
 * bring in events from other screens and carry the booking request out.
 */
package com.rallenix.client.app.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.adapter.PaymentMethodAdapter
import com.rallenix.client.app.presentation.dialog.CardRemoveDialog
import com.rallenix.client.app.presentation.viewmodel.CreateOrderViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.hideAnimated
import com.rallenix.client.app.util.showAnimated
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.enumeration.TowCategory
import com.rallenix.client.data.model.request.TakeBookingRequest
import com.rallenix.client.data.model.response.PaymentMethod
import com.rallenix.client.data.model.response.TariffsResponseItem
import com.rallenix.client.databinding.FragmentCreateOrderBinding
import com.rallenix.client.domain.utils.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CreateOrderFragment : Hilt_CreateOrderFragment(), PaymentMethodAdapter.Listener {

    /**
     * Holds the draft order that this screen both reads and writes. The create button sends
     * whatever priceId, cardId and paymentType are stored here at click time.
     */
    @Inject
    lateinit var appConfig: AppConfig

    private var _binding: FragmentCreateOrderBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so binding access must stay
     * inside the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated and later subtracted from the current time to find how long the screen
     * has already been visible before the price bar is revealed.
     */
    private var fragmentLoadingTime: Long = 0
    /**
     * Scoped to this fragment, while the next two are scoped to the activity, so they share events
     * with dialogs and other screens.
     */
    private val createOrderViewModel by viewModels<CreateOrderViewModel>()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the header by the system bar top inset and the price bar by the bottom inset.
        // Returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.header.updatePadding(top = statusBarTop)
            binding.llPrice.updatePadding(bottom = navBarBottom)
            insets
        }

        // used to delay the price layout appearance
        fragmentLoadingTime = System.currentTimeMillis()

        binding.rvCardList.setHasFixedSize(true)

        binding.btnCreateOrder.setOnClickListener {
            // Disabled to block repeated submits. Only the paymentFailed observer below turns it
            // back on.
            it.isEnabled = false
            sharedViewModel.needToPay.emit(
                TakeBookingRequest(
                    priceId = appConfig.order.priceId,
                    cardId = appConfig.order.cardId,
                    paymentType = appConfig.order.paymentType
                )
            )
        }
        binding.header.onCloseButtonClicked {
            findNavController().navigateUp()
        }
        binding.llPromocode.setOnClickListener {
            findNavController().navigate(R.id.dialogPromoCode)
        }

        // Any emission re-requests the tariff list using the order's current route, vehicle,
        // payment type and promo.
        sharedViewModel.needToUpdatePrice.observe(viewLifecycleOwner) {
            updateOrderPrice()
        }

        // Card removal actually runs here, when a card id arrives through the shared model; the
        // dialog opened in onCardRemove is only the prompt.
        sharedViewModel.needToRemoveCard.observe(viewLifecycleOwner) { cardId ->
            createOrderViewModel.removeCard(cardId)
        }

        sharedViewModel.paymentFailed.observe(viewLifecycleOwner) {
            binding.btnCreateOrder.isEnabled = true
        }

        // Rebuilds the payment method list with the same three inputs as the first request below.
        webSocketViewModel.cardListUpdated.observe(viewLifecycleOwner) {
            val isGooglePayReady = appConfig.isGooglePayReady
            val isScheduledOrder = appConfig.order.scheduled != null
            val packageManager = requireActivity().packageManager
            createOrderViewModel.updatePaymentTypeList(
                isGooglePayReady,
                isScheduledOrder,
                packageManager
            )
        }

        binding.tvOrderAddressA.text = appConfig.order.pointA?.name ?: ""
        binding.tvOrderAddressB.text = appConfig.order.pointB?.name ?: ""
        binding.tvCarAuto.text = appConfig.order.vehicleCategory?.name
        // Values 0 to 3 each have their own text; any other value, including a negative one, falls
        // back to the _4 string.
        binding.tvCarAutoWheels.text = when (appConfig.order.blockedWheels) {
            0 -> getString(R.string.fragment_create_order_blocked_wheels_0)
            1 -> getString(R.string.fragment_create_order_blocked_wheels_1)
            2 -> getString(R.string.fragment_create_order_blocked_wheels_2)
            3 -> getString(R.string.fragment_create_order_blocked_wheels_3)
            else -> getString(R.string.fragment_create_order_blocked_wheels_4)
        }
        showScheduledEvacuationTime()

        showComment()

        val isGooglePayReady = appConfig.isGooglePayReady
        val isScheduledOrder = appConfig.order.scheduled != null
        val packageManager = requireActivity().packageManager
        createOrderViewModel.updatePaymentTypeList(
            isGooglePayReady,
            isScheduledOrder,
            packageManager
        )

        // Collectors run while the view lifecycle is at least CREATED and are cancelled when the
        // view is destroyed, which keeps binding access valid inside them.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    createOrderViewModel.paymentMethodListFlow.collect { data ->
                        displayPaymentMethodList(data)
                    }
                }
                launch {
                    // Only the loading flag is collected. The list and success flag are read as
                    // current values once loading turns false, so they must already be set by
                    // then.
                    createOrderViewModel.isTariffListLoadingFlow.collect { isLoading ->
                        if (isLoading) {
                            hidePriceLayout()
                            return@collect
                        }
                        val list = createOrderViewModel.tariffListFlow.value
                        val isSuccess = createOrderViewModel.isTariffListSuccessFlow.value
                        if (isSuccess && list.isNotEmpty()) {
                            // Keeps the tariff already stored in the order if it is offered,
                            // otherwise takes OW, otherwise the first item.
                            val selectedTariff =
                                if (list.any { it.tariff == appConfig.order.tariff }) {
                                    list.first { it.tariff == appConfig.order.tariff }
                                } else {
                                    list.firstOrNull { it.tariff == TowCategory.OW } ?: list.first()
                                }

                            val approximateForegroundStayDuration =
                                System.currentTimeMillis() - fragmentLoadingTime
                            val fragmentAppearanceTime =
                                resources.getInteger(R.integer.fragment_transition_duration) // time to appear fragment
                            val minimalTimeToStay =
                                resources.getInteger(R.integer.min_fragment_stay_duration)
                            // Waits until the transition plus the minimum stay have passed. With,
                            // say, 300 and 200 ms and 120 ms already elapsed, waitTime is 380 and
                            // the delay is 430. If 700 ms have elapsed, it is clamped to 0 and the
                            // delay is 50.
                            val waitTime =
                                fragmentAppearanceTime + minimalTimeToStay - approximateForegroundStayDuration
                            val finalWaitTime = if (waitTime <= 0) 0L else waitTime
                            delay(finalWaitTime + PRICE_LAYOUT_APPEARANCE_TIME)

                            // A new request may have started during the delay. In that case the
                            // stale tariff is not saved and the bar stays hidden until the next
                            // loading cycle ends.
                            if (!createOrderViewModel.isTariffListLoadingFlow.value) {
                                saveCurrentTariff(selectedTariff)
                            }
                        } else if (!isSuccess) {
                            SnackbarUtils.showCommonError(
                                binding.root,
                                resources.getString(R.string.fragment_create_order_tariffs_fetching_error)
                            )
                        } else {
                            // A successful but empty list leaves no price to show.
                            hidePriceLayout()
                        }
                    }
                }
                launch {
                    // True means removal succeeded, so the payment list is rebuilt without the
                    // card. False shows a network error.
                    createOrderViewModel.isCardRemovedFlow.collect { isCardRemoved ->
                        if (isCardRemoved) {
                            createOrderViewModel.updatePaymentTypeList(
                                isGooglePayReady = appConfig.isGooglePayReady,
                                isOrderScheduled = appConfig.order.scheduled != null,
                                packageManager = requireActivity().packageManager
                            )
                            SnackbarUtils.showCommon(
                                binding.root,
                                getString(R.string.card_remove_dialog_toast_removed)
                            )
                        } else {
                            SnackbarUtils.showCommonNetworkError(binding.root)
                        }
                    }
                }
                launch {
                    // The emitted value is ignored; every emission shows the error.
                    createOrderViewModel.isCardLoadingFailedFlow.collect {
                        SnackbarUtils.showCommonError(
                            binding.root,
                            resources.getString(R.string.fragment_create_order_saved_cards_fetching_error)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree with the view while the fragment itself may live on, for example
        // on the back stack.
        _binding = null
    }

    /**
     * Refuses the selection while tariffs are loading, returning false. Otherwise it stores the
     * choice, re-requests prices and returns true.
     */
    override fun onPaymentMethodSelected(paymentType: PaymentType, cardId: String?): Boolean {
        if (createOrderViewModel.isTariffListLoadingFlow.value) {
            return false
        }
        savePaymentMethod(paymentType, cardId)
        return true
    }

    override fun onCardRemove(cardId: String) {
        val dialog = CardRemoveDialog(cardId)
        // Uses the activity's fragment manager with a fixed tag. commitAllowingStateLoss lets the
        // commit go through even after state is saved, at the risk of the dialog being lost on
        // restore.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(dialog, DELETE_CARD_DIALOG_FRAGMENT)
            .commitAllowingStateLoss()
    }

    override fun onAddCardClicked() {
        findNavController().navigate(R.id.dialogCard)
    }

    private fun savePaymentMethod(paymentType: PaymentType, cardId: String?) {
        // A null card id is stored as an empty string. No card id is empty, so no card matches it
        // in selectCardPosition.
        appConfig.order.cardId = cardId ?: ""
        appConfig.order.paymentType = paymentType
        // Price depends on payment type, which is sent with the tariff request, so tariffs are
        // fetched again.
        updateOrderPrice()
    }

    private fun updateOrderPrice() {
        val vehicleCategoryId = appConfig.order.vehicleCategory?.id
        // Without a vehicle category id or both points, no request is made and the current price
        // remains.
        if (vehicleCategoryId.isNullOrBlank()) {
            return
        }
        val pointA = appConfig.order.pointA
        val pointB = appConfig.order.pointB
        if (pointA != null && pointB != null) {
            createOrderViewModel.updateTariffList(
                lat1 = pointA.lat.toString(),
                lng1 = pointA.lng.toString(),
                lat2 = pointB.lat.toString(),
                lng2 = pointB.lng.toString(),
                blockedWheels = appConfig.order.blockedWheels,
                modelId = vehicleCategoryId,
                paymentType = appConfig.order.paymentType.toString(),
                promoId = appConfig.order.promoId
            )
        }
    }

    private fun showComment() {
        // Only null or empty counts as absent, so a whitespace-only comment is still shown with
        // its title and the vPointC view.
        if (appConfig.order.comment.isNullOrEmpty().not()) {
            binding.tvCommentTitle.visibility = View.VISIBLE
            binding.tvComment.visibility = View.VISIBLE
            binding.vPointC.visibility = View.VISIBLE
            binding.tvComment.text =
                appConfig.order.comment
        } else {
            binding.tvCommentTitle.visibility = View.GONE
            binding.tvComment.visibility = View.GONE
            binding.vPointC.visibility = View.GONE
        }
    }

    /**
     * Shows the payment method list, preselecting a newly added card if it is in the list,
     * otherwise the payment method saved in the order
     */
    private fun displayPaymentMethodList(paymentMethodList: List<PaymentMethod>) {
        if (paymentMethodList.isNotEmpty()) {
            // Matches on the tail of the added number that has the same length as each card's last
            // digits. For example, "4111111111111234" matches lastDigits "1234" via takeLast(4). A
            // null added number matches nothing.
            val addedCardLastDigits = sharedViewModel.addedCardNumber.value
            val addedCard = paymentMethodList.firstOrNull {
                val lastDigits = it.cardInfo?.lastDigits
                lastDigits != null && lastDigits == addedCardLastDigits?.takeLast(lastDigits.length)
            }
            val paymentType: PaymentType
            val cardId: String?
            if (addedCard?.cardInfo?.id != null) {
                paymentType = PaymentType.card
                cardId = addedCard.cardInfo?.id
                // Cleared so that a later refresh of the list falls back to the order's saved
                // method instead of reselecting this card.
                sharedViewModel.addedCardNumber.value = null
            } else {
                paymentType = appConfig.order.paymentType
                cardId = appConfig.order.cardId
            }
            val selectedPosition = selectCardPosition(paymentMethodList, paymentType, cardId)

            // Always a valid index, because the list is non-empty and both selectors return 0 or
            // higher.
            val selectedMethod = paymentMethodList[selectedPosition]

            // When an adapter already exists, it fades out over 100 ms before being replaced. The
            // first display starts from transparent and only fades in.
            if (binding.rvCardList.adapter != null) {
                binding.rvCardList.animate().alpha(0f).setDuration(100).withEndAction {
                    showPaymentMethodList(paymentMethodList, selectedPosition)
                }.start()
            } else {
                binding.rvCardList.alpha = 0f
                showPaymentMethodList(paymentMethodList, selectedPosition)
            }

            // Runs right away rather than after the fade, so the order is updated and prices are
            // re-requested at once. An empty list skips all of this and leaves the previous
            // adapter and method in place.
            savePaymentMethod(selectedMethod.type, selectedMethod.cardInfo?.id)
        }
    }

    private fun showPaymentMethodList(paymentMethodList: List<PaymentMethod>, selectedPosition: Int) {
        binding.rvCardList.adapter = PaymentMethodAdapter(
            paymentMethodList = paymentMethodList,
            listener = this@CreateOrderFragment,
            selectedPosition = selectedPosition
        )
        // Fades the list back in over 100 ms, matching the fade-out in displayPaymentMethodList.
        binding.rvCardList.animate().alpha(1f).setDuration(100).start()
    }

    /**
     * Returns the position of the method matching [paymentType] and [cardId],
     * otherwise the default one: Google Pay > Cash > First
     */
    private fun selectCardPosition(
        paymentMethodList: List<PaymentMethod>,
        paymentType: PaymentType,
        cardId: String?
    ): Int {
        val position = when (paymentType) {
            PaymentType.googlePay -> {
                paymentMethodList.indexOfFirst { it.type == PaymentType.googlePay }
            }
            PaymentType.card -> {
                // A card needs both the card type and the same id. For example, a saved id of ""
                // finds nothing and falls through to the default.
                paymentMethodList.indexOfFirst { it.type == PaymentType.card && it.cardInfo?.id == cardId }
            }
            PaymentType.cash -> {
                paymentMethodList.indexOfFirst { it.type == PaymentType.cash }
            }
            else -> -1
        }
        // A missing method, or any type not handled above, uses the default position.
        if (position < 0) {
            return selectDefaultCardPosition(paymentMethodList)
        }
        return position
    }

    /**
     * Falls back to index 0 when there is neither Google Pay nor cash, so callers must pass a
     * non-empty list.
     */
    private fun selectDefaultCardPosition(paymentMethodList: List<PaymentMethod>): Int {
        val googlePayPosition = paymentMethodList.indexOfFirst { it.type == PaymentType.googlePay }
        if (googlePayPosition >= 0) {
            return googlePayPosition
        }
        val cashPosition = paymentMethodList.indexOfFirst { it.type == PaymentType.cash }
        if (cashPosition >= 0) {
            return cashPosition
        }
        return 0
    }

    private fun saveCurrentTariff(tariffsResponseItem: TariffsResponseItem) {
        // priceId is what the create button sends, and price and discountValue are what
        // showPriceLayout displays, so these writes must come before showPriceLayout.
        appConfig.order.priceId = tariffsResponseItem.id
        appConfig.order.price = tariffsResponseItem.price
        appConfig.order.discountValue = tariffsResponseItem.discountValue
        appConfig.order.tariff = tariffsResponseItem.tariff
        appConfig.order.tariffTime = tariffsResponseItem.supplierTime
        appConfig.order.promoDiscountPercents = tariffsResponseItem.promoDiscountPercents
        appConfig.order.promoDiscountAbsolute = tariffsResponseItem.promoDiscountAbsolute
        showPriceLayout()
    }

    private fun hidePriceLayout() {
        binding.llPrice.hideAnimated()
    }

    private fun showPriceLayout() {
        // Price and discount use the same ruble format, and the formatted price is also embedded
        // in the create button's label.
        val priceValue = String.format(
            getString(R.string.common_ruble_cost_format),
            appConfig.order.price.toCashString()
        )
        val discountValue = String.format(
            getString(R.string.common_ruble_cost_format),
            appConfig.order.discountValue.toCashString()
        )
        // set promocode
        binding.tvPromoCode.text = appConfig.order.promocode

        binding.tvPriceValue.text = priceValue
        binding.tvDiscountValue.text = discountValue
        binding.btnCreateOrder.text =
            String.format(getString(R.string.fragment_create_order_button_create_order), priceValue)

        // Once the bar is shown, the scroll content's bottom padding is set to the bar's height so
        // the last rows are not covered by it.
        binding.llPrice.showAnimated {
            binding.insideScrollLayout.updatePadding(bottom = binding.llPrice.height)
        }
    }

    private fun showScheduledEvacuationTime() {
        val scheduledDate = appConfig.order.scheduled
        if (scheduledDate != null) {
            // The date is formatted with a pattern and a locale, both taken from string resources.
            binding.tvDate.text = String.format(
                getString(R.string.fragment_create_order_scheduled),
                getString(R.string.common_date_time_no_year_format).formatDate(
                    scheduledDate,
                    getString(R.string.locale)
                )
            )
            // Visible only for scheduled orders; an immediate order hides the date row.
            binding.tvDate.visibility = View.VISIBLE
        } else {
            binding.tvDate.visibility = View.GONE
        }
    }

    companion object {
        private const val DELETE_CARD_DIALOG_FRAGMENT = "deleteCardDialogFragment"

        /**
         * Added to every price bar wait, so the bar is delayed at least this long even when the
         * computed wait is zero.
         */
        private const val PRICE_LAYOUT_APPEARANCE_TIME = 50L

        @JvmStatic
        fun newInstance(bundle: Bundle) = CreateOrderFragment().apply {
            arguments = bundle
        }
    }
}
