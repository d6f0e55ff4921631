/*
 * Shows a bottom sheet where the user rates a finished order with one to five stars and sends the
 * rating to the server through MainViewModel. Star taps go through setRate, which stores userRate,
 * enables the send button and switches between the comment area (ratings 1 to 3) and the tip area
 * (4 or 5, only when tips are enabled) using height, scale and alpha animations. The send button
 * calls sendRate, which builds an OrderSettingRateRequest from userRate, the comment or tip text
 * and the order id read in onViewCreated. On success a snackbar thanks the user, ratings of 4 or
 * more first request the Play in-app review flow, and then the sheet navigates up; on error the
 * button is enabled again.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.data.model.request.OrderSettingRateRequest
import com.rallenix.client.databinding.BottomSheetRatingBinding
import com.rallenix.client.domain.usecase.FetchDeviceIdUseCase
import com.rallenix.client.domain.usecase.FetchTokenUseCase
import com.rallenix.client.util.livedata.observeRequest
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RatingBottomSheet : Hilt_RatingBottomSheet() {

    companion object {

        /**
         * Argument keys read in onViewCreated; a missing order id dismisses the sheet, and a
         * missing tip flag counts as false.
         */
        const val LAST_ORDER_ID_BUNDLE_ARGUMENT = "lastOrderId"
        const val IS_TIP_ENABLED_BUNDLE_ARGUMENT = "isTipsEnabled"

        /**
         * Preset tip amounts; each one fills the tip field when its button is tapped, and its
         * button is highlighted while the field holds exactly that number.
         */
        const val FIRST_TIP_AMOUNT = 100
        const val SECOND_TIP_AMOUNT = 200
        const val THIRD_TIP_AMOUNT = 300

        /**
         * The caller passes a bundle built with the two argument keys above; the bundle is
         * attached as the fragment arguments.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) = RatingBottomSheet().apply {
            arguments = bundle
        }

    }

    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * Backing view binding, set in onCreateView and cleared in onDestroy; the binding getter
     * throws if it is read while this is null.
     */
    private var _binding: BottomSheetRatingBinding? = null
    private val binding: BottomSheetRatingBinding
        get() = _binding!!

    /**
     * Injected by Hilt; both use cases are called on each send to get the device id and the token
     * for the request.
     */
    @Inject
    lateinit var fetchDeviceIdUseCase: FetchDeviceIdUseCase
    @Inject
    lateinit var fetchTokenUseCase: FetchTokenUseCase

    /**
     * Assigned only when the arguments contain an order id; sendRate reads it when it builds the
     * request.
     */
    private lateinit var lastOrderId: String

    private var isTipsEnabled = false
    /**
     * Selected star count, 0 until a star is tapped; sendRate refuses any value outside 1..5.
     */
    private var userRate = 0
    /** Set while a rating request is pending, so picking a star does not enable sending again. */
    private var isSending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local copy, so the listeners below capture this binding instance.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        setupFullExpanding()
        binding.root.listenBottomInsetIme(container)

        val orderId = arguments?.getString(LAST_ORDER_ID_BUNDLE_ARGUMENT)
        isTipsEnabled =
            arguments?.getBoolean(IS_TIP_ENABLED_BUNDLE_ARGUMENT, false) ?: false
        // Without an order id there is nothing to rate, so the sheet is dismissed; the listeners
        // below are still set up.
        if (orderId == null) {
            dismiss()
        } else {
            lastOrderId = orderId
        }

        binding
            .header
            .onCloseButtonClicked {
                dismiss()
            }

        binding.ivStar1.setOnClickListener { setRate(1) }

        binding.ivStar2.setOnClickListener { setRate(2) }

        binding.ivStar3.setOnClickListener { setRate(3) }

        binding.ivStar4.setOnClickListener { setRate(4) }

        binding.ivStar5.setOnClickListener { setRate(5) }

        // Stays disabled until setRate receives a star count.
        binding.btnSendRate.isEnabled = false
        binding.btnSendRate.setOnClickListener {
            // Disabled first, so a second tap cannot start another request; sendRate returns false
            // when it sent nothing, which turns the button back on, while true leaves it off until
            // the request's error callback.
            binding.btnSendRate.isEnabled = false
            binding.btnSendRate.isEnabled = !sendRate()
        }

        // The label is the format string applied to the amount, for example 100 passed to
        // common_ruble_cost_format.
        binding.firstTipAmountButton.text =
            getString(R.string.common_ruble_cost_format)
                .format(FIRST_TIP_AMOUNT)
        binding.firstTipAmountButton.setOnClickListener {
            binding.tipEditText.text = FIRST_TIP_AMOUNT.toString()
        }

        binding.secondTipAmountButton.text =
            getString(R.string.common_ruble_cost_format)
                .format(SECOND_TIP_AMOUNT)
        binding.secondTipAmountButton.setOnClickListener {
            binding.tipEditText.text = SECOND_TIP_AMOUNT.toString()
        }

        binding.thirdTipAmountButton.text =
            getString(R.string.common_ruble_cost_format)
                .format(THIRD_TIP_AMOUNT)
        binding.thirdTipAmountButton.setOnClickListener {
            binding.tipEditText.text = THIRD_TIP_AMOUNT.toString()
        }

        binding
            .tipEditText
            .onTextChanged {
                // подсвечиваем кнопку выбранной суммы
                val amount = it.toString()
                // Typing 200 by hand selects the second button, just as tapping it does; any other
                // text, including 2000 or an empty field, deselects all three.
                binding.firstTipAmountButton.isSelected = amount == FIRST_TIP_AMOUNT.toString()
                binding.secondTipAmountButton.isSelected = amount == SECOND_TIP_AMOUNT.toString()
                binding.thirdTipAmountButton.isSelected = amount == THIRD_TIP_AMOUNT.toString()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** Отправляет рейтинг, коммент и, если есть, чаевые на сервер
     * @return false, если нет токена, оценка вне диапазона 1..5 или чаевые не прошли проверку,
     * тогда кнопку нужно снова включить; иначе true
     */
    private fun sendRate(): Boolean {

        // The device id is read before the token check; a missing token returns false without
        // changing the UI.
        val deviceId = fetchDeviceIdUseCase()
        val token = fetchTokenUseCase() ?: return false

        // Ratings of 1 to 3 send only the comment text, and ratings of 4 or 5 send only a tip, so
        // the comment and the tip are never sent together.
        val comment: String?
        val tipSum: Int?

        when (userRate) {
            in 1..3 -> {
                tipSum = null
                comment = binding.commentEditText.text.toString()
            }
            in 4..5 -> {
                comment = null
                // With tips enabled, checkTipSum must pass first; then an empty field gives null
                // and, for example, "150" gives 150. With tips disabled the tip is always null.
                tipSum = if (isTipsEnabled) {
                    if (checkTipSum().not()) return false

                    try {
                        binding.tipEditText.text.toInt()
                    } catch (ex: Exception) {
                        // пустое поле — без чаевых
                        null
                    }
                } else {
                    null
                }
            }
            else -> {
                return false
            }
        }

        // Captured so the success callback chooses the review path from the rating that was sent,
        // even if another star is tapped while the request is pending.
        val sentRate = userRate

        val rateRequest = OrderSettingRateRequest(
            orderId = lastOrderId,
            rate = sentRate,
            comment = comment,
            tipAmount = tipSum
        )

        // Stops setRate from enabling the button again until the error callback clears this flag;
        // on success it stays set because the sheet navigates away.
        isSending = true
        mainViewModel
            .sendOrderRate(
                deviceId,
                token,
                rateRequest
            ).observeRequest(
                owner = viewLifecycleOwner,
                onSuccess = {
                    SnackbarUtils.showCommon(
                        container!!,
                        getString(R.string.fragment_rating_toast_thanks_for_rate)
                    )
                    if (sentRate >= 4) {
                        // For 4 or 5 stars the Play review flow is requested, and navigation up
                        // waits until that flow finishes or fails.
                        val manager = ReviewManagerFactory.create(requireContext())
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener { task ->
                            // The sheet may have been closed while the review info was requested.
                            if (!isAdded) return@addOnCompleteListener
                            if (task.isSuccessful) {
                                // We got the ReviewInfo object
                                val reviewInfo = task.result
                                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                                // Completion of the review flow does not say whether a review was
                                // left; the sheet simply closes once the flow ends, if it is still
                                // attached.
                                flow.addOnCompleteListener { if (isAdded) findNavController().navigateUp() }
                            } else {
                                // There was some problem, log or handle the error code.
                                task.exception?.printStackTrace()
                                findNavController().navigateUp()
                            }
                        }
                    } else {
                        findNavController().navigateUp()
                    }
                },
                onError = {
                    isSending = false
                    binding.btnSendRate.isEnabled = true
                    SnackbarUtils.showCommonNetworkError(container!!)
                }
            )

        // True means a request was started, so the click handler keeps the button disabled.
        return true

    }

    private fun setRate(rate: Int) {
        userRate = rate
        with(binding){
            // The star taps always pass a rate in 1..5, so isSending decides the result; for
            // example, tapping 3 stars during a request keeps the button off.
            btnSendRate.isEnabled = rate in 1..5 && !isSending
            // Stars fill cumulatively: rate 3 selects stars 1, 2 and 3 and clears stars 4 and 5.
            ivStar1.isSelected = rate >= 1
            ivStar2.isSelected = rate >= 2
            ivStar3.isSelected = rate >= 3
            ivStar4.isSelected = rate >= 4
            ivStar5.isSelected = rate >= 5
        }

        when (userRate) {
            in 1..3 -> {
                displayCommentLayout()
            }
            in 4..5 -> {
                displayTipLayout()
            }
        }
    }

    /**
     * Returns true for an empty field or a whole number of at least 50; a smaller number or text
     * that does not parse shows an error on the field and returns false. For example, "49" fails
     * and "50" passes, while "abc" reaches the catch and then the final return false.
     */
    private fun checkTipSum(): Boolean {
        with(binding) {
            val textSum = tipEditText.text
            try {
                return if (textSum.isEmpty()) {
                    // пустой
                    true
                } else {
                    // не пустой
                    if (textSum.toInt() < 50) {
                        // меньше 50
                        tipEditText.showError(getString(R.string.fragment_rating_tip_error_insufficient_sum))
                        false
                    } else {
                        // не меньше 50
                        true
                    }
                }
            } catch (ex: Exception) {
                // неинт
                tipEditText.showError(getString(R.string.fragment_rating_tip_error_invalid_sum))
            }

            return false
        }
    }

    /**
     * If the tip area is open, it collapses first and the comment area opens in its end callback,
     * so the two never animate at the same time; if the comment area is already visible, nothing
     * happens.
     */
    private fun displayCommentLayout() {
        with(binding) {
            if (tipLayout.isVisible) {
                animateHiding(tipLayout) {
                    animateShowing(commentLayout)
                }
            } else if (commentLayout.isVisible.not()) {
                animateShowing(commentLayout)
            }
        }
    }

    private fun displayTipLayout() {
        with(binding) {
            when {
                // With tips off, a high rating shows neither area: the comment area collapses and
                // the tip area stays hidden.
                isTipsEnabled.not() -> {
                    // вообще не показываем
                    animateHiding(commentLayout)
                    return
                }

                commentLayout.isVisible -> {
                    animateHiding(commentLayout) {
                        animateShowing(tipLayout)
                    }
                }

                tipLayout.isVisible.not() -> {
                    animateShowing(tipLayout)
                }

            }
        }
    }

    /**
     * Expands the view from zero to its measured height while scaling and fading it in, over the
     * shared transition duration.
     */
    private fun animateShowing(view: View) {
        val duration =
            resources
                .getInteger(R.integer.fragment_transition_duration)
                .toLong()

        // Measured with no size limits to get the target height before the height is forced to 0.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val toHeight = view.measuredHeight

        view.layoutParams = view.layoutParams!!.apply {
            height = 0
        }
        // The height is set to 0 before the view becomes visible, so the first frame does not show
        // the full view.
        view.visibility = View.VISIBLE

        val animator = ValueAnimator.ofInt(0, toHeight)
        animator
            .apply {
                addUpdateListener {
                    view.layoutParams = view.layoutParams!!.apply {
                        height = it.animatedValue as Int
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // после анимации высота снова подстраивается под содержимое
                        view.layoutParams = view.layoutParams!!.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                this.duration = duration
            }
            .start()

        // Restores the scale and alpha that animateHiding left at 0.
        view
            .animate()
            .scaleY(1f)
            .alpha(1f)
            .setDuration(duration)
            .start()
    }

    /**
     * Collapses the view's current height to 0 with a fade and a vertical shrink, marks it GONE
     * and then runs after; for a view that is already gone, after runs at once.
     */
    private fun animateHiding(view: View, after: (() -> Unit)? = null) {
        if (view.isGone) {
            after?.invoke()
            return
        }

        val duration =
            resources
                .getInteger(R.integer.fragment_transition_duration)
                .toLong()

        // Starts from the laid-out height, so a view that was never laid out animates from 0.
        val animator = ValueAnimator.ofInt(view.height, 0)
        animator
            .apply {
                addUpdateListener {
                    view.layoutParams = view.layoutParams!!.apply {
                        height = it.animatedValue as Int
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only at the end, so the height animation stays visible;
                        // callers rely on after running here to start showing the next area.
                        view.visibility = View.GONE
                        after?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                this.duration = duration
            }
            .start()

        view
            .animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(duration)
            .start()
    }

}
