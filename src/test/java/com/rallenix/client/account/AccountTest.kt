/*
 * Drives the real app through the personal area, profile editing, theme settings, order history
 * and log out. Each test first prepares its own login, and any orders, on the shared replacement
 * servers through TestServers, then starts a fresh AppDriver. Every test uses a different login.
 * The private extensions at the end find views by id only inside the navigation host's current
 * fragment, so each lookup sees only the screen being shown.
 */
package com.rallenix.client.account

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.view.TextFieldWithLabel
import com.rallenix.client.data.storage.LocalAuthenticationStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal area, profile, settings, order history and log out, logged in against the replacement servers. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * The default night mode is static state in AppCompatDelegate that outlives a test, so it is
     * reset after every test.
     */
    @After
    fun resetTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun thePersonalAreaShowsTheProfileAndLastOrderAndTheHistoryOpensAnOrderWithItsReceipt() {
        val login = "79005551201"
        TestServers.confirmedLogin(login)
        // The first order is taken through to closed and is paid by card, so it has a receipt; the
        // second is placed after it, giving the history two orders.
        val first = TestServers.closedOrder(login, byCard = true)
        val last = TestServers.placedOrder(login)
        TestServers.servers.tow().noSuppliers(last)

        val app = personalArea()
        assertEquals(login, app.text(R.id.loginTitleTextView))
        // Separators added by formatting are ignored: only the digits are compared, and they must
        // end with the login minus its leading 7.
        assertTrue(app.text(R.id.loginTextView).filter(Char::isDigit).endsWith("9005551201"))
        assertEquals("Тверская улица, 22", app.text(R.id.lastOrderPointBTextView))

        app.click(R.id.getAllOrdersButton).runUntil { app.destination == "fragmentOrderHistory" }
        val list = app.view<RecyclerView>(R.id.ordersListRecyclerView)
        // Waits until both orders are laid out as rows.
        app.runUntil { list.isShown && list.childCount == 2 }
        // The list's bottom padding takes the inset once, however often the insets come.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 48)).build()
        // Each pass dispatches the same 48 px bottom inset, runs one 200 ms looper step through
        // runUntil { true }, and records the padding.
        val paddings = List(2) { ViewCompat.dispatchApplyWindowInsets(app.fragment.requireView(), insets); app.runUntil { true }; list.paddingBottom }
        assertEquals(paddings[0], paddings[1])
        // The check below expects this second row to be the first, closed order.
        list.getChildAt(1).findViewById<View>(R.id.ccMain).performClick()
        // contentLayout is shown once the order's data has arrived.
        app.runUntil { app.destination == "fragmentOrderInfo" && app.view<View>(R.id.contentLayout).isShown }
        assertEquals(num(first), app.text(R.id.tvOrderNumber))
        // the closed order, paid by card, offers its receipt on the replacement
        app.click(R.id.btnGetReceipt)
        val receipt = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, receipt.action)
        // The receipt link is the api URL with "/api/" replaced: a base ending in /api/ becomes
        // the same base ending in /receipt?order= followed by the order id.
        assertEquals(TestServers.servers.apiUrl().replace("/api/", "/receipt?order=$first"), receipt.dataString)
    }

    @Test
    fun theProfileArrivingAfterTheSettingsOpenedShowsOnReturn() {
        val login = "79005551205"
        TestServers.confirmedLogin(login)
        val tow = TestServers.servers.tow()
        tow.noSuppliers(TestServers.placedOrder(login))
        val app = AppDriver().settle()
        // A crash in a coroutine reaches the main thread's handler, not the test.
        val crashes = mutableListOf<Throwable>()
        // The thread's own handler is saved so it can be restored after the collecting one.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // The replacement answers only once the settings are open and the personal area's view is gone.
        synchronized(tow) {
            app.click(R.id.profileButton).runUntil { app.destination == "fragmentPersonalArea" }
            app.click(R.id.settingsTextView).runUntil { app.destination == "fragmentSettings" && app.view<View>(R.id.nightRadioButton).isShown }
            // Three more looper steps run while the lock is still held, so the settings screen is
            // fully in place before the response can go out.
            repeat(3) { app.runUntil { true } }
        }
        // Once the lock is released, ten steps with pauses let the delayed response arrive and be
        // handled while settings is shown.
        repeat(10) { app.runUntil { true }; Thread.sleep(100) }
        // The handler is restored before the assert, so a failure does not leave the collecting
        // handler installed.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        app.activity.onBackPressedDispatcher.onBackPressed()
        // On return, the personal area must show the last order's address from the response that
        // arrived late.
        app.runUntil { app.destination == "fragmentPersonalArea" && app.text(R.id.lastOrderPointBTextView) == "Тверская улица, 22" }
    }

    @Test
    fun aSavedNameAndEmailReachTheReplacementAndABadEmailBlocksSaving() {
        val login = "79005551202"
        TestServers.confirmedLogin(login)
        // userInfoLinearLayout opens the profile screen.
        val app = personalArea().click(R.id.userInfoLinearLayout)
        app.runUntil { app.destination == "fragmentProfile" && app.view<View>(R.id.ivAddAvatar).isShown }
        val save = app.view<View>(R.id.btnSaveProfile)
        app.view<TextFieldWithLabel>(R.id.nameTextField).text = "Анна"
        app.view<TextFieldWithLabel>(R.id.emailTextField).text = "anna@"
        // "anna@" has no domain, so saving must be disabled; the complete address below enables it
        // again.
        app.runUntil { !save.isEnabled }
        app.view<TextFieldWithLabel>(R.id.emailTextField).text = "anna@mail.example"
        app.runUntil { save.isEnabled }
        save.performClick()
        app.runUntil { app.destination == "fragmentPersonalArea" }
        // Reads the profile back through the app's repository, so the check covers what the server
        // stored, not what the screen shows.
        val profile = runBlocking { TestServers.mainRepository().getUserProfile(deviceId(), token()) }!!
        assertEquals("Анна" to "anna@mail.example", profile.name to profile.email)
    }

    @Test
    fun theThemeChoiceIsStoredAndAppliedAtOnceAndAtTheNextStart() {
        TestServers.confirmedLogin("79005551203")
        val app = personalArea()
        app.click(R.id.settingsTextView).runUntil { app.destination == "fragmentSettings" }
        // Waits on the process-wide mode rather than on a view, since the choice is applied at
        // once.
        app.click(R.id.nightRadioButton).runUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE)
        // The choice is kept as the boolean colorTheme in the APP_SETTINGS preferences, with true
        // for night.
        assertTrue(settings.getBoolean("colorTheme", false))

        // With the mode reset first, only the stored setting can bring MODE_NIGHT_YES back at the
        // next start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppDriver().settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun logOutReturnsToRegistrationAndDropsTheLogin() {
        TestServers.confirmedLogin("79005551204")
        val app = personalArea()
        // The confirmation is a dialog fragment tagged logoutUserDialog; the wait lasts until it
        // has been added.
        app.click(R.id.logoutButton).runUntil { app.activity.supportFragmentManager.findFragmentByTag("logoutUserDialog") != null }
        val dialog = (app.activity.supportFragmentManager.findFragmentByTag("logoutUserDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.runUntil { app.destination == "fragmentRegistration" }
        // Reads local storage directly; null means the saved login was dropped.
        assertNull(LocalAuthenticationStorage(RuntimeEnvironment.getApplication()).fetchLogin())
    }

    @Test
    fun withoutALoginThePersonalAreaGoesToRegistration() {
        TestServers.servers
        val app = AppDriver().settle().click(R.id.profileButton)
        app.runUntil { app.destination == "fragmentRegistration" }
    }

    /** Starts the app and opens the personal area from home. */
    private fun personalArea(): AppDriver {
        val app = AppDriver().settle()
        // Fails with the actual destination as the message.
        check(app.destination == "fragmentHome") { app.destination }
        app.click(R.id.profileButton)
        return app.runUntil { app.destination == "fragmentPersonalArea" && app.view<View>(R.id.contentLayout).isShown }
    }

    private fun num(orderId: String): String = runBlocking {
        // Fetches the order's display number through the repository; !! fails the test if nothing
        // comes back.
        TestServers.mainRepository().getUserOrderInfo(orderId, deviceId(), token())!!.num
    }

    private fun deviceId(): String = TestServers.authenticationRepository().fetchDeviceId()

    /** The token of the saved login. */
    private fun token(): String = runBlocking { checkNotNull(TestServers.authenticationRepository().loginUser()).token }
}

/**
 * The shown screen is the first child fragment of the navigation host; !! throws if the host is
 * absent.
 */
private val AppDriver.fragment: Fragment
    get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

/**
 * Looks only inside the current fragment's view, so ids on other screens or in dialogs are not
 * found.
 */
private fun <T : View> AppDriver.view(id: Int): T = fragment.requireView().findViewById(id)

private fun AppDriver.text(id: Int): String = view<TextView>(id).text.toString()

/**
 * Clicks without running the looper and returns the driver, so a runUntil can follow in the same
 * chain.
 */
private fun AppDriver.click(id: Int): AppDriver = apply { view<View>(id).performClick() }
