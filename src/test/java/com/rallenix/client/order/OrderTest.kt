/*
 * Drives the order-execution, chat, cancel and rating screens while the test plays the driver's
 * side of the server through tow. Each test confirms a login and creates an order on the server
 * before starting the app, then waits until the app shows that order's state. The private helpers
 * read views from the navigation host's top fragment, so view() and click() act on the open sheet
 * when there is one. click() returns the driver, so taps can be chained with runUntil.
 */
package com.rallenix.client.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.presentation.fragment.HomeFragment
import com.rallenix.client.app.view.TextFieldWithLabel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Following, cancelling, chatting about and rating an order against the replacement servers' driver side. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {

    /**
     * A getter, so each use asks TestServers for the tow handle again.
     */
    private val tow get() = TestServers.servers.tow()

    @Test
    fun anOrderDrivenThroughItsStatusesSwitchesTheLayoutsAndEndsOnHomeWhenClosed() {
        val login = "79005551301"
        TestServers.confirmedLogin(login)
        val order = TestServers.placedOrder(login)
        // Threads named Timer-… are listed before the app starts and after the order screen shows,
        // and the difference is the threads that screen started.
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }
        val earlierTimers = timers()
        val app = AppDriver().settle()
        app.runUntil { app.destination == "fragmentOrderExecution" && app.view<View>(R.id.layoutStarting).isShown }
        val screenTimers = timers() - earlierTimers.toSet()

        // Each server call moves the order one status on; after accept, the working layout must
        // show a filled driver name and car model.
        tow.accept(order)
        app.runUntil { app.view<View>(R.id.layoutWorking).isShown && app.view<View>(R.id.cancelDescriptionTextView).isShown }
        assertTrue(listOf(R.id.tvDriverName, R.id.tvCarModel).all { app.view<TextView>(it).text.isNotBlank() })
        tow.start(order)
        tow.deliver(order)
        // After start and deliver, the cancel button must be hidden.
        app.runUntil { !app.view<View>(R.id.btnCancelOrder).isShown }
        tow.complete(order)
        tow.close(order)
        // Closing must open the rating sheet over home, so the host's first fragment must be
        // HomeFragment.
        app.runUntil { app.destination == "dialogRating" }
        assertTrue(app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() is HomeFragment)
        // The order screen's countdown thread ends with the screen.
        app.runUntil { screenTimers.none { it.isAlive } }
    }

    @Test
    fun anOrderAwaitingPaymentAtTheStartShowsThePaymentWhoseButtonOpensTheLink() {
        val login = "79005551306"
        TestServers.confirmedLogin(login)
        val order = TestServers.placedOrder(login)
        // The payment link is set before the app starts, so the screen opens straight on the
        // payment layout.
        tow.paymentLink(order)
        val app = AppDriver().settle()
        app.runUntil { app.destination == "fragmentOrderExecution" && app.view<View>(R.id.layoutPayment).isShown }
        app.click(R.id.paymentButton)
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened link must be the api URL with /api/ replaced by /control/, followed by
        // paid?order= and the order id.
        assertEquals(TestServers.servers.apiUrl().replace("/api/", "/control/") + "paid?order=$order", opened.dataString)
    }

    @Test
    fun cancelRejectsTheOrderOnTheReplacementAndGoesHome() {
        val login = "79005551302"
        TestServers.confirmedLogin(login)
        val order = TestServers.placedOrder(login)
        val app = AppDriver().settle()
        app.runUntil { app.destination == "fragmentOrderExecution" && app.view<View>(R.id.layoutStarting).isShown }
        app.click(R.id.btnCancelOrder).runUntil { app.destination == "dialogCancelOrder" }
        // A reason is picked before confirming, and the server must then report the order as
        // cancelled.
        app.click(R.id.rb_long_wait).click(R.id.btnCancelOrder).runUntil { app.destination == "fragmentHome" }
        assertEquals("cancelled", tow.status(order))
    }

    @Test
    fun aSentMessageReachesTheReplacementAndTheDriversShowsUpWithTheBadge() {
        val login = "79005551303"
        TestServers.confirmedLogin(login)
        val order = TestServers.placedOrder(login)
        tow.accept(order)
        val app = AppDriver().settle()
        app.runUntil { app.destination == "fragmentOrderExecution" && app.view<View>(R.id.layoutWorking).isShown }
        tow.driverMessage(order, "Буду через 10 минут")
        val badge = app.view<TextView>(R.id.tvUnreadMsgsBadge)
        // One unread driver message must give a badge of 1.
        app.runUntil { badge.isShown && badge.text.toString() == "1" }

        app.click(R.id.chatDriverButton).runUntil { app.destination == "fragmentChat" && "Буду через 10 минут" in app.visibleTexts() }
        app.view<EditText>(R.id.etMessage).setText("Жду у входа")
        app.click(R.id.ivSendMessage).runUntil { app.view<EditText>(R.id.etMessage).text.isEmpty() && "Жду у входа" in app.visibleTexts() }
        tow.driverMessage(order, "Подъезжаю")
        app.runUntil { "Подъезжаю" in app.visibleTexts() }
        assertEquals(4, app.view<RecyclerView>(R.id.rvMessages).adapter!!.itemCount)
        // The messages are read straight from the repository with the stored device id and token,
        // and isClient tells the client's messages from the driver's.
        val messages = runBlocking {
            val auth = TestServers.authenticationRepository()
            TestServers.mainRepository().getAllChatMessages(auth.fetchDeviceId(), auth.loginUser()!!.token, order)!!.items
        }
        assertEquals(listOf(false to "Буду через 10 минут", true to "Жду у входа", false to "Подъезжаю"),
            messages.map { it.isClient to it.content })
    }

    @Test
    fun aRatingWithACommentIsPostedAndARatedOrderDoesNotBringTheSheetBack() {
        val login = "79005551304"
        TestServers.confirmedLogin(login)
        val order = TestServers.closedOrder(login, byCard = false)
        val app = AppDriver().settle()
        app.runUntil { app.destination == "dialogRating" }
        app.click(R.id.iv_star_2)
        app.view<EditText>(R.id.commentEditText).setText("Долго ехал")
        // A star picked while the rating is on its way does not enable sending it twice.
        app.click(R.id.btnSendRate).click(R.id.iv_star_2)
        assertFalse(app.view<View>(R.id.btnSendRate).isEnabled)
        app.runUntil { app.destination == "fragmentHome" }
        // The rating reads as stars, comment, then a third value, which is null for this cash
        // order.
        assertEquals(listOf(2, "Долго ехал", null), tow.rating(order))

        // A second app start is polled 20 times with 100 ms sleeps, about two seconds, and must
        // stay on home, so a rated order does not reopen the sheet.
        val again = AppDriver().settle()
        repeat(20) { again.runUntil { true }; Thread.sleep(100) }
        assertEquals("fragmentHome", again.destination)
    }

    @Test
    fun aRejectedTipLeavesSendingOnAndACorrectedTipIsPosted() {
        val login = "79005551305"
        TestServers.confirmedLogin(login)
        val order = TestServers.closedOrder(login, byCard = true)
        val app = AppDriver().settle()
        app.runUntil { app.destination == "dialogRating" }
        app.click(R.id.iv_star_5)
        // The server refuses a tip of 30, so the button must stay enabled and nothing be stored.
        app.view<TextFieldWithLabel>(R.id.tipEditText).text = "30"
        val send = app.view<View>(R.id.btnSendRate)
        send.performClick()
        app.runUntil { true }
        assertTrue(send.isEnabled)
        assertEquals(listOf(null, null, null), tow.rating(order))
        // A tip of 150 is accepted; with no comment typed, the middle value is null.
        app.view<TextFieldWithLabel>(R.id.tipEditText).text = "150"
        send.performClick()
        app.runUntil { tow.rating(order) == listOf(5, null, 150) }
    }
}

/** The navigation host's top fragment: the destination, or the dialog open over it. */
private val AppDriver.fragment: Fragment
    get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

/**
 * Looks the id up in the top fragment's view, so after a navigation it searches the new screen or
 * sheet.
 */
private fun <T : View> AppDriver.view(id: Int): T = fragment.requireView().findViewById(id)

/**
 * apply returns the same driver, which allows chains such as click(...).click(...).runUntil in the
 * cancel test.
 */
private fun AppDriver.click(id: Int): AppDriver = apply { view<View>(id).performClick() }
