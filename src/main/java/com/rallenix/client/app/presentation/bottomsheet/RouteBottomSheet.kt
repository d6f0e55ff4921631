/*
 * Shows a bottom sheet for editing a route's start and destination addresses, with address
 * suggestions for whichever field has focus. Each field reports its text and focus to
 * RouteViewModel, and this class collects that view model's text, focus, suggestion and route
 * flows back into the fields and the suggestion list. A tapped suggestion either fills in field
 * text or sets a full Address. When routeFlow emits a pair with both ends set, the sheet closes
 * and returns a Route under RESULT_KEY. The map buttons instead close the sheet and send the
 * current pair under REQUEST_KEY, with a flag saying which end is to be picked.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.model.Route
import com.rallenix.client.app.presentation.adapter.AddressSuggestionAdapter
import com.rallenix.client.app.presentation.viewmodel.RouteViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.collectResultNN
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullScreen
import com.rallenix.client.data.model.response.AddressSuggestionItem
import com.rallenix.client.databinding.BottomSheetRouteBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RouteBottomSheet : Hilt_RouteBottomSheet(), AddressSuggestionAdapter.Listener {

    companion object {
        /**
         * A suggestion whose kind equals this value only fills in field text in
         * onAddressSuggestionClicked, while any other kind becomes a full Address.
         */
        private const val ADDRESS_KIND_TYPE_STREET = "street"

        /**
         * REQUEST_KEY carries a map-pick request with both addresses and
         * IS_FROM_ADDRESS_FINDING_BUNDLE_KEY. RESULT_KEY carries the finished Route under
         * ROUTE_BUNDLE_KEY.
         */
        const val REQUEST_KEY = "route-request"
        const val RESULT_KEY = "route-result"
        const val ROUTE_BUNDLE_KEY = "route"
        const val ADDRESS_FROM_BUNDLE_KEY = "address-from"
        const val ADDRESS_TO_BUNDLE_KEY = "address-to"
        const val IS_FROM_ADDRESS_FINDING_BUNDLE_KEY = "is-from-address-finding"
    }

    /**
     * This throws if used outside the span from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!
    private var _binding: BottomSheetRouteBinding? = null

    private val routeViewModel by viewModels<RouteViewModel>()

    private val args by navArgs<RouteBottomSheetArgs>()
    private val isFromAddressInFocusArg by lazy { args.isFromAddressInFocus }
    private val fromAddressArg by lazy { args.fromAddress }
    private val toAddressArg by lazy { args.toAddress }

    /**
     * This stays true until the route collector sees its first emission. getAndSet clears it and
     * reads it in one step. It belongs to the fragment, not the view, so a view recreated in the
     * same instance does not skip again.
     */
    private val isAddressTakenFirstly = AtomicBoolean(true)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        setupFullScreen()
        suggestionRecyclerView.listenBottomInsetIme(container)

        fromAddressTextField.onMapButtonClicked {
            // The route is read before the 200 ms wait, so the bundle holds the pair as it was at
            // click time. The wait leaves time for the keyboards to hide before the sheet closes.
            lifecycleScope.launchWhenCreated {
                fromAddressTextField.hideSoftKeyboard()
                toAddressTextField.hideSoftKeyboard()

                val route = routeViewModel.routeFlow.value
                delay(200)
                findNavController().navigateUp()
                // The result is set after navigateUp, so it goes to whatever listener is
                // registered for REQUEST_KEY on this fragment manager.
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(
                        ADDRESS_FROM_BUNDLE_KEY to route.first,
                        ADDRESS_TO_BUNDLE_KEY to route.second,
                        IS_FROM_ADDRESS_FINDING_BUNDLE_KEY to true,
                    )
                )
            }
        }
        // This matches the start field's handler, except that the flag is false, marking the
        // destination as the end to pick on the map.
        toAddressTextField.onMapButtonClicked {
            lifecycleScope.launchWhenCreated {
                fromAddressTextField.hideSoftKeyboard()
                toAddressTextField.hideSoftKeyboard()

                val route = routeViewModel.routeFlow.value
                delay(200)
                findNavController().navigateUp()
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(
                        ADDRESS_FROM_BUNDLE_KEY to route.first,
                        ADDRESS_TO_BUNDLE_KEY to route.second,
                        IS_FROM_ADDRESS_FINDING_BUNDLE_KEY to false,
                    )
                )
            }
        }

        // Focus decides which field's suggestions appear, and onResume uses it to choose which
        // field gets the keyboard back.
        fromAddressTextField.onFocus {
            routeViewModel.setFromFieldHasFocus(true)
        }
        toAddressTextField.onFocus {
            routeViewModel.setFromFieldHasFocus(false)
        }

        fromAddressTextField.onTextChanged {
            routeViewModel.setTextFrom(it.text)
        }
        toAddressTextField.onTextChanged {
            routeViewModel.setTextTo(it.text)
        }

        // This sets the initial focus from the arguments. Later focus changes are tracked through
        // the view model.
        if (isFromAddressInFocusArg) {
            fromAddressTextField.showSoftKeyboardWithFocus()
        } else {
            toAddressTextField.showSoftKeyboardWithFocus()
        }

        // This is called after the listeners are set. Its pair is the first routeFlow value, which
        // the route collector skips. A recreated view keeps the route its view model holds.
        if (savedInstanceState == null) routeViewModel.setRoute(Pair(fromAddressArg, toAddressArg))

        lifecycleScope.launch {
            // The collectors start once the view is CREATED. They are cancelled when the view is
            // destroyed, so none touches a released binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {

                launch {
                    routeViewModel.textFromFlow.collect {
                        // The text is written only when it differs. This stops the loop of
                        // onTextChanged, setTextFrom and this collector once the texts match.
                        fromAddressTextField.setTextIfNotEquals(it)
                    }
                }
                launch {
                    routeViewModel.textToFlow.collect {
                        toAddressTextField.setTextIfNotEquals(it)
                    }
                }

                // On each focus change the old list is dropped and the list is scrolled to the
                // top. Suggestions are then loaded for the newly focused field's current text.
                launch {
                    routeViewModel.isFromFieldHasFocusFlow.collect { isFromFieldHasFocus ->
                        suggestionRecyclerView.adapter = null
                        suggestionScrollView.scrollTo(0, 0)
                        if (isFromFieldHasFocus) {
                            routeViewModel.loadSuggestionListFrom(fromAddressTextField.text)
                        } else {
                            routeViewModel.loadSuggestionListTo(toAddressTextField.text)
                        }
                    }
                }

                // A result is shown only if the start field still has focus. For example, a
                // start-field response that arrives after focus moves to the destination field
                // only clears the spinner and leaves the list alone.
                launch {
                    routeViewModel.suggestionListFromFlow.collectResultNN(
                        onLoading = {
                            fromAddressTextField.isLoading = true
                        },
                        onSuccess = { data ->
                            fromAddressTextField.isLoading = false
                            if (routeViewModel.isFromFieldHasFocusFlow.value) {
                                suggestionScrollView.scrollTo(0, 0)
                                suggestionRecyclerView.adapter =
                                    AddressSuggestionAdapter(data, this@RouteBottomSheet, true)
                            }
                        },
                        onError = {
                            fromAddressTextField.isLoading = false
                        }
                    )
                }
                // This mirrors the start-field collector, showing results only while the
                // destination field has focus.
                launch {
                    routeViewModel.suggestionListToFlow.collectResultNN(
                        onLoading = {
                            toAddressTextField.isLoading = true
                        },
                        onSuccess = { data ->
                            toAddressTextField.isLoading = false
                            if (!routeViewModel.isFromFieldHasFocusFlow.value) {
                                suggestionScrollView.scrollTo(0, 0)
                                suggestionRecyclerView.adapter =
                                    AddressSuggestionAdapter(data, this@RouteBottomSheet, false)
                            }
                        },
                        onError = {
                            toAddressTextField.isLoading = false

                        }
                    )
                }

                launch {
                    routeViewModel.routeFlow.collect { route ->
                        // The first emission is the route set from the arguments, so it is skipped
                        if (isAddressTakenFirstly.getAndSet(false)) return@collect
                        val from = route.first
                        val to = route.second
                        // A pair with either end null waits here for the missing end.
                        if (from == null || to == null) return@collect

                        fromAddressTextField.hideSoftKeyboard()
                        toAddressTextField.hideSoftKeyboard()

                        // The pause lets the keyboards close before the sheet is dismissed and the
                        // Route is posted under RESULT_KEY.
                        delay(200)
                        val routeRequest = Route(from, to)
                        findNavController().navigateUp()
                        setFragmentResult(RESULT_KEY, bundleOf(ROUTE_BUNDLE_KEY to routeRequest))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // After a resume, the keyboard returns to the field the view model last marked as
            // focused, not to the one named in the arguments.
            if (routeViewModel.isFromFieldHasFocusFlow.value) {
                fromAddressTextField.showSoftKeyboardWithFocus()
            } else {
                toAddressTextField.showSoftKeyboardWithFocus()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the binding is dropped here.
        _binding = null
    }

    override fun onAddressSuggestionClicked(item: AddressSuggestionItem, isFromPoint: Boolean) {
        // There are four cases. A start-field street sets only the start text, and any other
        // start-field kind sets the start Address from name, lat and lon. A destination street
        // sets only the destination text, and any other destination kind sets the destination
        // Address.
        val isStreet = item.kind == ADDRESS_KIND_TYPE_STREET

        when {
            isFromPoint && isStreet -> {
                routeViewModel.setTextFrom(item.name)
            }
            isFromPoint -> {
                routeViewModel.setAddressFrom(Address(item.name, item.lat, item.lon))
            }
            isStreet -> {
                routeViewModel.setTextTo(item.name)
            }
            else -> {
                routeViewModel.setAddressTo(Address(item.name, item.lat, item.lon))
            }
        }
    }
}
