/*
 * Asks the user to confirm removing a card. On confirmation, it emits the card id through the
 * activity-scoped SharedViewModel so that another screen can act on it.
 */
package com.rallenix.client.app.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.domain.utils.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class CardRemoveDialog() : Hilt_CardRemoveDialog() {

    /** The card id goes into the arguments, so the system can recreate the dialog. */
    constructor(cardId: String) : this() {
        arguments = bundleOf(CARD_ID to cardId)
    }

    /**
     * The id is read from the arguments on every access. A missing key gives an empty string,
     * while a dialog with no arguments at all makes requireArguments throw.
     */
    private val cardId get() = requireArguments().getString(CARD_ID).orEmpty()

    @Inject lateinit var appConfig: AppConfig

    /**
     * The view model is scoped to the activity, so the emitted id reaches any fragment that
     * observes the same SharedViewModel.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    /**
     * The negative button's handler is empty because AlertDialog dismisses itself on either
     * button. setCancelable(true) also lets a back press or an outside tap close the dialog
     * without emitting.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(resources.getString(R.string.card_remove_dialog_title))
            .setMessage(resources.getString(R.string.card_remove_dialog_body))
            .setCancelable(true)
            .setPositiveButton(
                resources.getString(R.string.card_remove_dialog_positive_button)
            ) { _, _ ->
                sharedViewModel.needToRemoveCard.emit(cardId)
            }
            .setNegativeButton(
                resources.getString(R.string.card_remove_dialog_negative_button)
            ) { _, _ ->
            }
            .create()
    }

    private companion object {
        const val CARD_ID = "cardId"
    }
}
