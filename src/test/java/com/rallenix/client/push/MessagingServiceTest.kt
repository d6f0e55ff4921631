package com.rallenix.client.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.startup.InitializationProvider
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.presentation.activity.AppActivity
import com.rallenix.client.app.presentation.service.MessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The real MessagingService under the real App. Whether the app is in front is read from ProcessLifecycleOwner;
 * Robolectric installs no content providers, so the test creates the manifest's startup provider, which attaches
 * ProcessLifecycleOwner to this Application (it follows only the first one it is attached to, so one test does it).
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    /** The notifications on the app's channel (the HTTP inspector posts its own). */
    private fun posted() =
        notifications.allNotifications.filter { it.channelId == app.getString(R.string.app_notification_channel_id) }

    /** Delivers [message] and returns the notification it posted, or null. */
    private fun deliver(service: MessagingService, message: RemoteMessage): Notification? {
        val before = posted().toSet()
        service.onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return (posted() - before).singleOrNull()
    }

    private fun Notification.opens(): Intent = shadowOf(contentIntent).savedIntent

    @Test
    fun pushesPostNotificationsOrOpenTheLinkAndANewTokenReachesTheServer() {
        TestServers.servers
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val link = "https://pay.example/link/1"

        val plain = deliver(service, push("gcm.n.e" to "1", "gcm.n.title" to "Order", "gcm.n.body" to "The driver is near"))!!
        assertEquals("Order", plain.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The driver is near", plain.extras.getString(Notification.EXTRA_TEXT))
        @Suppress("DEPRECATION") assertEquals(NotificationCompat.PRIORITY_HIGH, plain.priority)
        assertEquals(AppActivity::class.java.name, plain.opens().component?.className)

        val payment = deliver(service, push("category" to "sberPaymentLink", "link" to link))!!
        assertEquals(app.getString(R.string.notification_replenishment_title), payment.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Intent.ACTION_VIEW, payment.opens().action)
        assertEquals(link, payment.opens().dataString)

        // the app in front, logged in
        val login = "79005550131"
        TestServers.confirmedLogin(login)
        AppDriver().settle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(emptyList<Intent>(), opened.filter { it.action == Intent.ACTION_VIEW })
        assertNull(deliver(service, push("category" to "sberPaymentLink", "link" to link)))
        val view = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(link, view.dataString)

        assertNull(TestServers.servers.tow().pushToken(login))
        service.onNewToken("push-token-1")
        assertEquals("push-token-1", TestServers.servers.tow().pushToken(login))
    }
}
