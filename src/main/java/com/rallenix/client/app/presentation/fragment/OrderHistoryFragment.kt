/*
 * Shows the order history list, with a loading screen and an error screen with a reload button.
 * Each time the view is created it asks the view model to reload, then collects two of its state
 * flows: the order list is fed into a fresh adapter, and the loading flag switches which of the
 * three layouts is visible. When loading ends, the loading screen stays up for a minimum time, and
 * then the view model's current success value chooses between the list and the error layout.
 * Tapping an order navigates to the order info screen with that order as a Parcelable argument.
 */
package com.rallenix.client.app.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.adapter.OrderHistoryAdapter
import com.rallenix.client.app.presentation.viewmodel.OrderHistoryViewModel
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.databinding.FragmentOrderHistoryBinding
import com.rallenix.client.domain.utils.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class OrderHistoryFragment : Hilt_OrderHistoryFragment(), OrderHistoryAdapter.Listener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentOrderHistoryBinding? = null
    private val binding get() = _binding!!

    private val orderHistoryViewModel: OrderHistoryViewModel by viewModels()

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Wall-clock time when the latest load began, used to work out how long the loading screen
     * must still stay up.
     */
    private var loadingTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrderHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Apply system bar insets to the header and the list
        val listPaddingBottom = ordersListRecyclerView.paddingBottom
        // This listener can run many times, so the list's bottom padding is rebuilt from the
        // captured original value; adding the inset to the current padding would grow it on every
        // dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            // Only the top padding changes, and it is replaced by the inset rather than added to
            // the existing value.
            header.setPadding(header.paddingLeft, topInset, header.paddingRight, header.paddingBottom)

            ordersListRecyclerView.post {
                ordersListRecyclerView.setPadding(
                    ordersListRecyclerView.paddingLeft, ordersListRecyclerView.paddingTop,
                    ordersListRecyclerView.paddingRight, listPaddingBottom + bottomInset
                )
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        header.onCloseButtonClicked { navigateUp() }

        errorLayout.reloadButton.setOnClickListener {
            orderHistoryViewModel.updateOrderHistory()
        }

        // Runs on every view creation, so the history is also reloaded when returning to this
        // screen from the back stack.
        orderHistoryViewModel.updateOrderHistory()

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    orderHistoryViewModel.orderHistoryFlow.collect {
                        ordersListRecyclerView.setHasFixedSize(true)
                        // Each emission builds a new adapter over the whole list instead of
                        // updating the existing one.
                        ordersListRecyclerView.adapter = OrderHistoryAdapter(it, this@OrderHistoryFragment)
                    }
                }
                launch {
                    orderHistoryViewModel.isLoadingFlow.collect {
                        if (it) {
                            loadingTime = System.currentTimeMillis()

                            loadingLayout.root.isVisible = true
                            errorLayout.root.isVisible = false
                            ordersListRecyclerView.isVisible = false
                        }
                        else {
                            // Keep the loading screen for at least the transition plus the minimum stay duration
                            val delayTime = (System.currentTimeMillis() - loadingTime).let { time ->
                                resources.getInteger(R.integer.fragment_transition_duration) +
                                        resources.getInteger(R.integer.min_fragment_stay_duration) - time }.let {
                                // For example, with a 300 ms transition and a 500 ms minimum stay,
                                // a load that took 200 ms waits another 600 ms. A load that took
                                // 900 ms gives a negative value, which is clamped to 0.
                                if (it > 0) it else 0L
                            }

                            delay(delayTime)

                            // A new load may have started during the delay; if so, this branch
                            // changes nothing and the loading screen stays.
                            if (!orderHistoryViewModel.isLoadingFlow.value) {
                                // Success is read as a current value, not collected, so it must
                                // already be set by the time loading turns false.
                                if (orderHistoryViewModel.isSuccessFlow.value) {
                                    loadingLayout.root.isVisible = false
                                    errorLayout.root.isVisible = false
                                    ordersListRecyclerView.isVisible = true
                                }
                                else {
                                    loadingLayout.root.isVisible = false
                                    errorLayout.root.isVisible = true
                                    ordersListRecyclerView.isVisible = false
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
        // Drops the view references so the fragment does not keep a destroyed view hierarchy.
        _binding = null
    }

    override fun onOrderSelected(order: OrderListResponseItem) {
        val args = Bundle()
        // The key comes from the destination fragment, which reads the order back under the same
        // key.
        args.putParcelable(OrderInfoFragment.ORDER, order)

        findNavController().navigate(R.id.action_fragmentOrderHistory_to_fragmentOrderInfo, args)
    }
}
