/*
 * Shows a bottom sheet that explains workload levels as green, yellow and red ranges, each with a
 * start and end number read from integer resources. The dialog is created without a navigation
 * bar. Once the view exists, the sheet is set to expand fully and listens to the bottom keyboard
 * inset. The binding exists only between onCreateView and onDestroyView, and both the close button
 * and the header's close control dismiss the sheet.
 */
package com.rallenix.client.app.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallenix.client.R
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetWorkloadBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WorkloadBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetWorkloadBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, so use it only while
     * the view is alive.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetWorkloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullExpanding()
        binding.root.listenBottomInsetIme(container)

        binding.tvGreenStart.text = resources.getInteger(R.integer.green_start).toString()
        binding.tvGreenEnd.text = resources.getInteger(R.integer.green_end).toString()
        binding.tvYellowStart.text = resources.getInteger(R.integer.yellow_start).toString()
        binding.tvYellowEnd.text = resources.getInteger(R.integer.yellow_end).toString()
        binding.tvRedStart.text = resources.getInteger(R.integer.red_start).toString()
        binding.tvRedEnd.text = resources.getInteger(R.integer.red_end).toString()

        binding.btnClose.setOnClickListener { dismiss() }

        binding.header.onCloseButtonClicked { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected while the fragment
        // instance stays around.
        _binding = null
    }

    companion object {
        /**
         * The bundle is stored as the fragment's arguments so it survives recreation, although
         * this sheet reads none of its values.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            WorkloadBottomSheet().apply {
                arguments = bundle
            }
    }

}
