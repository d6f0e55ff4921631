/*
 * Shows the full details of one order that a caller passes in the fragment arguments.
 * onViewCreated reads the order, sets the header date, asks OrderInfoViewModel to load the
 * details, and then collects two view-model flows. The info flow fills the views through
 * setOrderInfo. The loading flow switches between the spinner and the content, or shows an error
 * and leaves on failure. The loadingTime field is written when a load starts and read when it
 * ends, so the spinner stays up for at least the transition time plus a minimum stay. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.OrderInfoViewModel
import com.rallenix.client.app.util.OrderStatusUtils
import com.rallenix.client.app.util.PaymentTypeUtils
import com.rallenix.client.app.util.ServiceTypeUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.data.model.response.OrderInfoResponse
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.databinding.FragmentOrderInfoBinding
import com.rallenix.client.domain.utils.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_OrderInfoFragment on top of AbstractFragmentWithNavigation, which supplies
 * navigateUp and injects appConfig.
 */
@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class OrderInfoFragment : Hilt_OrderInfoFragment() {

    companion object {
        /**
         * Arguments key for a parcelable OrderListResponseItem. Without it, onViewCreated returns
         * before any load is requested.
         */
        const val ORDER = "order"
    }

    private var _binding: FragmentOrderInfoBinding? = null
    /**
     * Non-null view of _binding. Reading it outside the view lifecycle throws.
     */
    private val binding get() = _binding!!

    private val orderInfoViewModel: OrderInfoViewModel by viewModels()

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Wall-clock start of the current load in milliseconds, used to work out how long the spinner
     * has already been shown.
     */
    private var loadingTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            // The top system-bar inset becomes the header's top padding and the bottom inset
            // becomes the content's bottom padding. The insets are returned unconsumed so other
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                header.setPadding(
                    header.paddingLeft, top, header.paddingRight, header.paddingBottom
                )
                content.setPadding(
                    content.paddingLeft, content.paddingTop, content.paddingRight, bottom
                )

                insets
            }

            header.onCloseButtonClicked {
                navigateUp()
            }

            // Returns early when the argument is missing, after the insets and close button are
            // already wired, so the layout keeps its default state.
            val order = arguments?.getParcelable<OrderListResponseItem>(ORDER) ?: return

            header.headerTitle = (
                getString(R.string.common_date_time_format).formatDate(
                    order.createdDate,
                    getString(R.string.locale)
                )
            )

            // Сохраняем время старта запроса на получение информации об ордере
            loadingTime = System.currentTimeMillis()

            orderInfoViewModel.updateOrderInfo(order)

            lifecycleScope.launch {
                // The collectors run while the view lifecycle is at least CREATED and are
                // cancelled when the view is destroyed, so they never touch a released binding.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        orderInfoViewModel.orderInfoFlow.collect { orderInfo ->
                            orderInfo?.let { setOrderInfo(it) }
                        }
                    }

                    launch {
                        orderInfoViewModel.isLoadingFlow.collect { isLoading ->
                            if (isLoading) {
                                // Resets the start time on every new loading emission, so each
                                // reload gets its own minimum spinner time.
                                loadingTime = System.currentTimeMillis()

                                loadingLayout.root.visibility = View.VISIBLE
                                contentLayout.visibility = View.GONE
                            } else {
                                // Time already spent loading. For example, with a 300 ms
                                // transition and a 500 ms minimum stay, a 200 ms load waits 600 ms
                                // more, while a 1000 ms load gives a negative value that is
                                // clamped to 0.
                                val loadingDuration = System.currentTimeMillis() - loadingTime

                                // Вычисляем время, сколько нужно подождать, чтобы прошло время анимации перехода + минимальное время отображения крутящейся иконки
                                val timeToWait = resources.getInteger(R.integer.fragment_transition_duration)
                                    .plus(resources.getInteger(R.integer.min_fragment_stay_duration))
                                    .minus(loadingDuration)

                                // Устанавливаем минимальное время показа крутящейся иконки
                                delay(
                                    if (timeToWait <= 0) {
                                        0
                                    } else {
                                        timeToWait
                                    }
                                )

                                // Re-reads the state after the delay, because a new load may have
                                // started meanwhile. In that case nothing changes here and the
                                // next false emission decides.
                                if (!orderInfoViewModel.isLoadingFlow.value) {
                                    if (orderInfoViewModel.isSuccessFlow.value) {
                                        loadingLayout.root.visibility = View.GONE
                                        contentLayout.visibility = View.VISIBLE
                                    } else {
                                        // Any finished load that was not successful shows a
                                        // snackbar and closes the screen.
                                        SnackbarUtils.showCommonError(binding.root, getString(R.string.fragment_order_info_error))

                                        navigateUp()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Copies the response into the views. Branches here only hide views and never show them again,
     * so a repeated call cannot restore a view hidden by an earlier one.
     */
    private fun setOrderInfo(orderInfo: OrderInfoResponse) {
        binding.apply {
            tvLastOrderPointA.text = orderInfo.sourceAddress
            tvLastOrderPointB.text = orderInfo.destAddress
            tvOrderNumber.text = orderInfo.num
            tvOrderDistance.text =
                String.format(getString(R.string.fragment_order_info_distance_format), orderInfo.totalDistance)
            tvOrderTime.text = String.format(getString(R.string.fragment_order_info_time_format), orderInfo.totalTime)
            tvOrderStatus.text = OrderStatusUtils.fetchOrderStatusText(requireContext(), orderInfo.status)
            // The amount is truncated to an integer before formatting, so any fractional part is
            // dropped.
            tvOrderCost.text =
                String.format(getString(R.string.common_ruble_cost_format), orderInfo.amount.toInt().toCashString())
            try {
                // valueOf throws IllegalArgumentException for a name that matches no PaymentType
                // constant. That case hides the payment icon instead of failing.
                val paymentType = PaymentType.valueOf(orderInfo.paymentType)

                val paymentTypeImageRes = PaymentTypeUtils.fetchPaymentTypeImage(requireContext(), paymentType)

                Glide.with(binding.ivPaymentType.context)
                    .load(paymentTypeImageRes)
                    .into(binding.ivPaymentType)
            } catch (_: IllegalArgumentException) {
                binding.ivPaymentType.visibility = View.GONE
            }
            tvOrderDriver.text = orderInfo.driverName
            if (orderInfo.type != null) {
                tvOrderDriverAutoType.text = ServiceTypeUtils.fetchServiceTypeText(requireContext(), orderInfo.type)
            } else {
                tvOrderDriverAutoType.visibility = View.GONE
            }
            if (orderInfo.truckRegnum != null) {
                tvOrderAutoNumber.text = orderInfo.truckRegnum
            } else {
                tvOrderAutoNumber.visibility = View.GONE
            }
            // Скрываем блок водителя, если у ордера не указаны тип, водитель и номер машины
            if (orderInfo.type == null && orderInfo.truckRegnum.isNullOrBlank() && orderInfo.driverName.isBlank()) {
                llDriver.visibility = View.GONE
            }

            // With a receipt link, the button opens it through an ACTION_VIEW intent. Without a
            // link, the button is hidden.
            orderInfo.linkReceipt?.let { receiptLink ->
                btnGetReceipt.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(receiptLink)
                    }
                    startActivity(intent)
                }
            } ?: run { btnGetReceipt.visibility = View.GONE }
        }
    }
}
