/*
 * Handles Firebase Cloud Messaging pushes and token updates. It implements LifecycleOwner itself:
 * the registry is CREATED in onCreate and DESTROYED in onDestroy, so lifecycleScope work started
 * in onMessageReceived ends with the service. A message whose "category" data is the payment-link
 * kind opens the link directly if the app process is resumed, and otherwise shows a notification
 * that carries the link. Every other message shows its own notification title and body. Each new
 * token is passed to the use case that sends it to the server.
 */
package com.rallenix.client.app.presentation.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rallenix.client.R
import com.rallenix.client.app.presentation.activity.AppActivity
import com.rallenix.client.domain.usecase.SendPushTokenToServerUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService(), LifecycleOwner {

    /**
     * Created in onCreate, so reading lifecycle before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    @Inject
    lateinit var sendPushTokenToServerUseCase: SendPushTokenToServerUseCase

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onCreate() {
        super.onCreate()

        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        // Reaching DESTROYED cancels lifecycleScope, so any pending notification coroutine is
        // dropped with the service.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.data[PUSH_CATEGORY_KEY] == REPLENISHMENT_NOTIFICATION_SBER) {
            val sberLink = remoteMessage.data[REPLENISHMENT_NOTIFICATION_SBER_LINK]
            // NEW_TASK is needed because the activity is started from a Service context, not from
            // an Activity.
            val sberIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(sberLink)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The block runs once the registry is at least CREATED, which onCreate has already
            // set.
            lifecycleScope.launchWhenCreated {
                // Open the link directly while the app is in the foreground, otherwise notify
                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    startActivity(sberIntent)
                else showNotification(
                    getString(R.string.notification_replenishment_title),
                    getString(R.string.notification_replenishment_message),
                    sberIntent
                )
            }
        } else showNotification(
            remoteMessage.notification?.title ?: "",
            remoteMessage.notification?.body ?: ""
        )
    }

    override fun onNewToken(newPushToken: String) {
        super.onNewToken(newPushToken)
        sendPushTokenToServerUseCase(newPushToken)
    }

    private fun showNotification(title: String, message: String, notificationIntent: Intent? = null) {
        val id = resources.getString(R.string.app_notification_channel_id)
        // Channels replace this priority on Android O and later; it applies only below that.
        val priority = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationCompat
            .PRIORITY_HIGH else NotificationCompat.PRIORITY_LOW

        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(message)

        val intent = notificationIntent ?: Intent(this, AppActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, id)
            .setSmallIcon(R.drawable.ic_rallenix_icon_rounded)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.text_normal))
            .setChannelId(id)
            .setPriority(priority)
            .setStyle(bigTextStyle)
            .setContentIntent(pendingIntent)
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Creating a channel that already exists only updates its name, so repeating this on
            // each notification is harmless.
            notificationManager.createNotificationChannel(
                NotificationChannel(id, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        // Time in milliseconds, cut to Int, gives each call a different id, so new notifications
        // add to earlier ones instead of replacing them.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    /**
     * Keys and values read from the push message's data map.
     */
    companion object {
        private const val PUSH_CATEGORY_KEY = "category"
        private const val REPLENISHMENT_NOTIFICATION_SBER = "sberPaymentLink"
        private const val REPLENISHMENT_NOTIFICATION_SBER_LINK = "link"
    }
}
