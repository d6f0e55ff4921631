/*
 * Shows a bottom sheet asking the user to update the app, with the navigation bar hidden. Its
 * button opens the app's page in a store app through the market link and the application id, or
 * the same page on the web when no app handles that link. Cancelling the sheet navigates to home.
 * The view binding lives only from onCreateView to onDestroyView.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.rallenix.client.BuildConfig
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetNeedUpdateBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The update prompt: its button opens the app's store page and the prompt stays; leaving it goes on
 * to home.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NeedUpdateBottomSheet : Hilt_NeedUpdateBottomSheet() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: BottomSheetNeedUpdateBinding? = null
    private val binding get() = _binding!!

    /**
     * The sheet's window hides the navigation bar; a swipe from the edge shows it briefly.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        NoNavigationBarBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetNeedUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullExpanding()

        binding.updateButton.setOnClickListener {
            try {
                // The link is the market prefix followed by the application id. When no activity
                // can handle the market scheme, ActivityNotFoundException sends the user to the
                // web address instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_LINK + BuildConfig.APPLICATION_ID)))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_LINK + BuildConfig.APPLICATION_ID)))
            }
        }
    }

    /**
     * Back, a tap outside or a swipe down cancel the prompt. A dismiss made by navigation itself
     * does not come here, so it cannot navigate twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The global action leads to home whether or not the user updated.
        findNavController().navigate(NeedUpdateBottomSheetDirections.globalActionFragmentHome())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views so the fragment does not keep them until it is destroyed
        // itself.
        _binding = null
    }

    private companion object {
        const val MARKET_LINK = "market://details?id="
        const val STORE_WEB_LINK = "https://play.google.com/store/apps/details?id="
    }
}
