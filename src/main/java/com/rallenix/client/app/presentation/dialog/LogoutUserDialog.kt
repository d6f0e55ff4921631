/*
 * Shows a cancelable logout confirmation dialog in which only the positive button acts. It closes
 * the web socket, runs the logout use case, clears the stored current details and then signals
 * through a shared view model. Cancelling or pressing the negative button changes nothing.
 */
package com.rallenix.client.app.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.domain.usecase.LogoutUseCase
import com.rallenix.client.domain.utils.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class LogoutUserDialog() : Hilt_LogoutUserDialog() {

    /**
     * Both view models are scoped to the host activity, so they are the same instances the
     * activity and its other fragments use.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(
                resources.getString(
                    R.string.fragment_personal_area_dialog_logout_tittle
                )
            )
            .setMessage(
                resources.getString(
                    R.string.fragment_personal_area_dialog_logout_body
                )
            )
            .setCancelable(true)
            .setPositiveButton(
                resources.getString(
                    R.string.fragment_personal_area_dialog_logout_positive_button
                )
            ) { _, _ -> logoutUser() }
            .setNegativeButton(
                resources.getString(
                    R.string.fragment_personal_area_dialog_logout_negative_button
                )
            ) { _, _ -> }
            .create()
    }

    /**
     * The logout event is emitted last, after the close, logout and clearing calls have returned.
     */
    private fun logoutUser(){
        webSocketViewModel.close()
        logoutUseCase()
        appConfig.apply {
            currentDetails = null
        }
        sharedViewModel.needToLogOut.emit()
    }
}
