/*
 * Shows a bottom sheet that lets the user open the phone dialer for support or leave the sheet.
 * The call button calls AnalyticsUtils.orderByPhone, builds a tel: URI from the support number
 * string resource and starts an ACTION_DIAL intent, which opens the dialer with the number filled
 * in but does not place the call. If no app handles that intent, a common error snackbar is shown
 * in the container instead. The close and cancel buttons both leave through navigateUp on the
 * NavController rather than dismiss.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.rallenix.client.R
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetCallToSupportBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CallToSupportBottomSheet : Hilt_CallToSupportBottomSheet() {

  private var _binding: BottomSheetCallToSupportBinding? = null
  /**
   * Valid only from onCreateView until onDestroyView; reading it outside that span throws because
   * _binding is null.
   */
  private val binding get() = _binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = NoNavigationBarBottomSheetDialog(requireContext(), theme)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = BottomSheetCallToSupportBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupFullExpanding()
    // Read once and captured by the click listener below, so the error snackbar uses the same
    // container the inset listener was given.
    val container = this.container
    binding.root.listenBottomInsetIme(container)

    // Closing uses navigateUp, as the cancel button does, so both exits go through the navigation
    // back stack.
    binding.header.onCloseButtonClicked { findNavController().navigateUp() }

    binding.callToSupportButton.setOnClickListener {
      AnalyticsUtils.orderByPhone()
      // A resource value of 123 gives the string tel:123, which Uri.parse turns into the dialer's
      // data.
      val phone = "tel:" + resources.getString(R.string.support_phone_number)
      val intent = Intent(Intent.ACTION_DIAL)
      intent.data = Uri.parse(phone)
      // Without an app that handles ACTION_DIAL the user is told so.
      try {
        startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        SnackbarUtils.showCommonError(container!!, getString(R.string.common_no_dialer_error))
      }
    }

    binding.cancelButton.setOnClickListener {
      findNavController().navigateUp()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the views with the view lifecycle; the fragment may outlive them.
    _binding = null
  }
}
