/*
 * Shows a bottom sheet with photo options (take a photo, choose from the gallery, delete) and
 * reports the chosen option as an event on the activity-scoped SharedViewModel, then closes
 * itself. Callers build it through newInstance with a Bundle whose IS_NEEDED_TO_SHOW_DELETE_BUTTON
 * flag decides whether the delete option appears. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetEditPhotoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditPhotoBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetEditPhotoBinding? = null
    /**
     * Non-null accessor over _binding: reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so any screen of that activity holding the same SharedViewModel
     * can observe the events emitted here.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Uses the project's own dialog class instead of the default one, passing the fragment's theme
     * through.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetEditPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            setupFullExpanding()

            root.listenBottomInsetIme(container)

            // Открыть камеру
            tvTakePhoto.setOnClickListener {
                // Each option emits its event and then dismisses the sheet; the sheet itself does
                // no camera, gallery or delete work.
                sharedViewModel.needToOpenCamera.emit()

                dismiss()
            }

            // Открыть галерею
            tvChoosePhoto.setOnClickListener {
                sharedViewModel.needToOpenGallery.emit()

                dismiss()
            }

            // Удалить
            tvDeletePhoto.setOnClickListener {
                sharedViewModel.needToDeleteUserPhoto.emit()

                dismiss()
            }

            // Закрыть
            header.onCloseButtonClicked {
                dismiss()
            }

            // requireArguments() throws if the sheet was created without a Bundle; a missing key
            // reads as false, so the delete option stays hidden unless the caller sets the flag to
            // true.
            if (requireArguments().getBoolean(IS_NEEDED_TO_SHOW_DELETE_BUTTON)) {
                tvDeletePhoto.visibility = View.VISIBLE
            } else {
                tvDeletePhoto.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here lets the views be released while the fragment object may
        // outlive its view.
        _binding = null
    }

    companion object {

        const val IS_NEEDED_TO_SHOW_DELETE_BUTTON = "isNeededToShowDeleteButton"

        @JvmStatic
        fun newInstance(
            bundle: Bundle
        ) = EditPhotoBottomSheet().apply {
            arguments = bundle
        }
    }
}
