/*
 * Shows the signed-in user's personal area: avatar, name, phone, latest order and app version,
 * plus links to documents, settings, profile, order history and logout. onCreateView inflates the
 * view binding. onViewCreated wires the click handlers, asks the view model to reload the profile,
 * then collects its profile, last-order, loading and login-error flows. loadingTime is set when
 * loading starts and is read both by the loading collector and by navigateToRegistration, so the
 * loading state or the current screen stays up for the transition time plus a minimum stay.
 * Delayed navigation goes through a main-thread handler, and onDestroyView clears it before
 * dropping the binding.
 */
package com.rallenix.client.app.presentation.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.rallenix.client.BuildConfig
import com.rallenix.client.R
import com.rallenix.client.app.presentation.dialog.LogoutUserDialog
import com.rallenix.client.app.presentation.viewmodel.PersonalAreaViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.OrderStatusUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.formatPhone
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.response.OrderListResponseItem
import com.rallenix.client.databinding.FragmentPersonalAreaBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PersonalAreaFragment : Hilt_PersonalAreaFragment() {
    private var _binding: FragmentPersonalAreaBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView has set the backing field to null.
     */
    private val binding get() = _binding!!

    private val personalAreaViewModel: PersonalAreaViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Bound to the main looper so delayed navigation runs on the UI thread; its pending callbacks
     * are removed in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Millisecond timestamp of the last time the loading flow emitted true. While it is still 0,
     * the elapsed time works out very large, so every remaining-wait calculation is negative and
     * no delay is applied.
     */
    private var loadingTime: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalAreaBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the header a top padding equal to the system-bar top inset and the bottom layout a
        // bottom padding equal to the bottom inset, keeping the other paddings as they are. The
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            header.setPadding(
                header.paddingLeft,
                topInset,
                header.paddingRight,
                header.paddingBottom
            )

            bottomLayout.setPadding(
                bottomLayout.paddingLeft,
                bottomLayout.paddingTop,
                bottomLayout.paddingRight,
                bottomInset
            )

            insets
        }

        header.onCloseButtonClicked {
            this@PersonalAreaFragment.findNavController().navigateUp()
        }

        documentsTextView.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.documents_link))
            )
            startActivity(browserIntent)
        }

        settingsTextView.setOnClickListener {
            this@PersonalAreaFragment.findNavController().navigate(R.id.action_fragmentPersonalArea_to_fragmentSettings)
        }

        // Tapping does nothing while the profile flow holds no value.
        userInfoLinearLayout.setOnClickListener {
            // The photo is left out of the copy passed to the next screen
            val profileCopy = personalAreaViewModel.getProfileFlow().value?.copy(photo = null) ?: return@setOnClickListener

            val bundle = Bundle().apply {
                // The receiving screen reads the profile under this key.
                putParcelable(ProfileFragment.PROFILE_BUNDLE_ARG, profileCopy)
            }
            this@PersonalAreaFragment.findNavController()
                .navigate(R.id.action_fragmentPersonalArea_to_fragmentPersonal, bundle)
        }

        logoutButton.setOnClickListener {
            val dialog = LogoutUserDialog()
            // The dialog is added to the activity's fragment manager rather than this fragment's
            // child manager. commitAllowingStateLoss lets the add go through even after the state
            // has been saved.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(dialog, "logoutUserDialog")
                .commitAllowingStateLoss()
        }

        getAllOrdersButton.setOnClickListener {
            this@PersonalAreaFragment.findNavController()
                .navigate(R.id.action_fragmentPersonalArea_to_fragmentOrderHistory)
        }

        lastOrderLinearLayout.setOnClickListener {
            // A null last order ignores the tap; in that case the collector below has already
            // hidden this layout.
            val lastOrder = personalAreaViewModel.getLastOrder().value ?: return@setOnClickListener

            val bundle = Bundle().apply {
                putParcelable(OrderInfoFragment.ORDER, lastOrder)
            }
            this@PersonalAreaFragment.findNavController()
                .navigate(R.id.action_fragmentPersonalArea_to_fragmentOrderInfo, bundle)
        }

        errorLayout.reloadButton.setOnClickListener {
            // Starting the reload again drives the loading flow, which switches the screen back to
            // the loading layout.
            personalAreaViewModel.updateProfile()
        }

        appVersionTextView.text =
            String.format(getString(R.string.fragment_personal_area_app_version), BuildConfig.VERSION_NAME)

        // Observed with viewLifecycleOwner, so the observer is removed together with the view. The
        // snackbar is shown first, then navigation waits out any remaining minimum stay.
        sharedViewModel.needToLogOut.observe(viewLifecycleOwner) {
            SnackbarUtils.showCommon(root, getString(R.string.fragment_personal_area_user_toast_logout))
            navigateToRegistration()
        }

        // Requested before the collectors below start; they read the flows' current values as well
        // as later emissions.
        personalAreaViewModel.updateProfile()

        lifecycleScope.launch {
            // Uses the view lifecycle, so the collectors are cancelled when the view is destroyed.
            // Each flow gets its own child coroutine so that the delay in the loading collector
            // does not hold up the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    personalAreaViewModel.getProfileFlow().collect { profile ->
                        val photoBase64 = profile?.photo

                        // The photo arrives as a Base64 string and is decoded with default flags
                        // into bytes for Glide. A null or empty photo falls back to the
                        // empty-avatar drawable, both cropped to a circle.
                        if (!photoBase64.isNullOrEmpty()) {
                            val bytes = Base64.decode(photoBase64, Base64.DEFAULT)
                            Glide.with(requireContext())
                                .load(bytes)
                                .circleCrop()
                                .into(avatarImageView)
                        } else {
                            Glide.with(requireContext())
                                .load(ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar_empty))
                                .circleCrop()
                                .into(avatarImageView)
                        }

                        // A null or blank name leaves the title text unchanged.
                        profile?.name?.let { name ->
                            if (name.isNotBlank()) {
                                loginTitleTextView.text = name
                            }
                        }
                        profile?.phone?.let {
                            // The raw phone is formatted through the common phone template.
                            loginTextView.text =
                                getString(R.string.common_phone_format).formatPhone(it)
                        }
                    }
                }

                launch {
                    personalAreaViewModel.getLastOrder().collect { lastOrder ->
                        if (lastOrder != null) {
                            // A non-null order shows the order section, and null hides it.
                            displayLastOrder(lastOrder)
                        } else {
                            hideOrderLayout()
                        }
                    }
                }

                launch {
                    personalAreaViewModel.isLoadingFlow().collect { isLoading ->
                        if (isLoading) {
                            // Marks the start of loading for the minimum-stay calculations.
                            loadingTime = System.currentTimeMillis()
                            loadingLayout.root.isVisible = true
                            errorLayout.root.isVisible = false
                            contentLayout.isVisible = false
                        } else {
                            // Keep the loading state visible for at least the minimum stay duration
                            val remainingLoadingTime =
                                resources.getInteger(R.integer.fragment_transition_duration) +
                                        resources.getInteger(R.integer.min_fragment_stay_duration) -
                                        (System.currentTimeMillis() - loadingTime)

                            // For example, with a 300 ms transition and a 500 ms stay, a load
                            // finishing after 200 ms waits 600 ms more. A load finishing after
                            // 1000 ms gives -200, so it waits 0 ms.
                            delay(if (remainingLoadingTime <= 0) 0L else remainingLoadingTime)

                            // Checked again after the delay because a new load may have started
                            // meanwhile; in that case the loading layout stays. Otherwise the
                            // success flag picks content or error.
                            if (!personalAreaViewModel.isLoadingFlow().value) {
                                if (personalAreaViewModel.isSuccessFlow().value) {
                                    loadingLayout.root.isVisible = false
                                    errorLayout.root.isVisible = false
                                    contentLayout.isVisible = true
                                } else {
                                    loadingLayout.root.isVisible = false
                                    errorLayout.root.isVisible = true
                                    contentLayout.isVisible = false
                                }
                            }
                        }
                    }
                }

                launch {
                    // Any emission, whatever its value, sends the user to registration.
                    personalAreaViewModel.isLoginErrorFlow().collect {
                        navigateToRegistration()
                    }
                }
            }
        }
        }
    }

    /**
     * Shows the header, the order row and the all-orders button, then fills in date, price, status
     * and both addresses from the order.
     */
    private fun displayLastOrder(lastOrder: OrderListResponseItem) = with(binding) {
        lastOrderTextView.isVisible = true
        lastOrderLinearLayout.isVisible = true
        getAllOrdersButton.isVisible = true

        lastOrderDateTextView.text =
            getString(R.string.common_date_time_format).formatDate(
                lastOrder.createdDate,
                getString(R.string.locale)
            )

        lastOrderPriceTextView.text =
            String.format(
                getString(R.string.common_ruble_cost_format),
                lastOrder.amount.toInt().toCashString()
            )
        lastOrderStatusTextView.text =
            OrderStatusUtils.fetchOrderStatusText(requireContext(), lastOrder.status)
        lastOrderPointATextView.text = lastOrder.sourceAddress
        lastOrderPointBTextView.text = lastOrder.destAddress
    }

    /**
     * Hides the same three views that displayLastOrder makes visible.
     */
    private fun hideOrderLayout() = with(binding) {
        lastOrderLinearLayout.isVisible = false
        lastOrderTextView.isVisible = false
        getAllOrdersButton.isVisible = false
    }

    private fun navigateToRegistration() {
        // Wait until the screen has been shown for at least the minimum stay duration
        val remainingDuration =
            resources.getInteger(R.integer.fragment_transition_duration) +
                    resources.getInteger(R.integer.min_fragment_stay_duration) -
                    (System.currentTimeMillis() - loadingTime)

        // Clamps a negative remaining wait to zero; it is only used on the delayed branch.
        val delay = if (remainingDuration <= 0) 0L else remainingDuration

        // A positive wait posts the navigation to the handler, and otherwise it navigates at once.
        if (remainingDuration > 0) {
            handler.postDelayed({
                this@PersonalAreaFragment.findNavController()
                    .navigate(R.id.global_action_fragmentRegistration)
            }, delay)
        } else {
            this@PersonalAreaFragment.findNavController()
                .navigate(R.id.global_action_fragmentRegistration)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending delayed navigation so it cannot run against a destroyed view, then
        // releases the binding.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            bundle: Bundle
        ): PersonalAreaFragment {
            val fragment = PersonalAreaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
