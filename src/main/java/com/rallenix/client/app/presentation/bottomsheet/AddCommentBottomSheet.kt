/*
 * Shows a full-screen bottom sheet where the user edits the comment held on the order in the
 * injected AppConfig. In onResume it loads any stored comment into the text field, focuses the
 * field, shows the soft keyboard and moves the cursor to the end. The submit button writes the
 * text back, emits needToShowComment on the activity-scoped SharedViewModel and closes the sheet.
 * The view binding exists only between onCreateView and onDestroyView, so the binding accessor may
 * be used only within that window.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
import com.rallenix.client.app.util.removeSwipe
import com.rallenix.client.app.util.setSelectionToEnd
import com.rallenix.client.app.util.setupFullScreen
import com.rallenix.client.app.util.showSoftKeyboardWithFocus
import com.rallenix.client.databinding.BottomSheetAddCommentBinding
import com.rallenix.client.domain.utils.config.AppConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject


@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AddCommentBottomSheet : Hilt_AddCommentBottomSheet() {

    private var _binding: BottomSheetAddCommentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and can
     * react to the emit from submit.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var appConfig: AppConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = NoNavigationBarBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetAddCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullScreen()
        binding.root.listenBottomInsetIme(container)

        binding.btnSubmit.setOnClickListener {
            val comment = binding.etComment.text.toString()
            // Blank input, such as an empty field or only spaces, is stored as null rather than as
            // whitespace, so onResume then has nothing to restore.
            appConfig.order.comment = comment.ifBlank { null }
            // The comment is stored first, so anything that reads appConfig.order.comment after
            // this signal sees the new value.
            sharedViewModel.needToShowComment.emit()
            dismiss()
        }

        binding.header.onCloseButtonClicked { dismiss() }

        binding.etComment.removeSwipe()
    }

    override fun onResume() {
        super.onResume()
        // A null comment leaves the field untouched, while a stored one replaces the field's text
        // each time the sheet resumes.
        appConfig.order.comment?.let { orderComment ->
            binding.etComment.setText(orderComment)
        }
        binding.etComment.showSoftKeyboardWithFocus()
        // Comes after setText so the selection is applied to the restored text.
        binding.etComment.setSelectionToEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the views be freed while the fragment object lives on, and
        // any later binding access throws.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): AddCommentBottomSheet {
            val instance = AddCommentBottomSheet()
            instance.arguments = bundle
            return instance
        }
    }
}
