/*
 * Drives the registration screen through AppDriver against TestServers: it opens the screen from
 * home, enters a phone number, then a code, and checks labels, enabled buttons, destinations and
 * started activities. The helpers look views up inside the current RegistrationFragment's view on
 * every call instead of holding references, so each lookup reaches whichever fragment is current.
 * Every wait goes through driver.runUntil with a condition, so each assertion runs only after the
 * UI has caught up. The first test also listens to OkHttp's java.util.logging output to check the
 * login appears in no logged message.
 */
package com.rallenix.client.registration

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.presentation.fragment.RegistrationFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /** From home through the profile button to the phone step of registration. */
    private fun openRegistration(): AppDriver {
        // The value is discarded; the property is read only so that TestServers is touched before
        // AppDriver builds the app.
        TestServers.servers
        val driver = AppDriver().settle()
        driver.activity.findViewById<View>(R.id.profileButton).performClick()
        // runUntil returns the driver, so the caller gets it only once the destination is the
        // registration fragment and its phone button is shown.
        return driver.runUntil { driver.destination == "fragmentRegistration" && shown(driver, R.id.enterPhoneButton) }
    }

    /**
     * Gives null when the nav host has no RegistrationFragment child at the moment, so callers
     * that need the view use !! and fail loudly.
     */
    private fun root(driver: AppDriver): View? =
        (driver.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<RegistrationFragment>().firstOrNull()?.view

    /**
     * True only when the fragment, the view and its shown state all exist; a missing fragment or a
     * missing view counts as not shown.
     */
    private fun shown(driver: AppDriver, id: Int) = root(driver)?.findViewById<View>(id)?.isShown == true

    /**
     * Fields are compound views, so the lookup goes two levels down: field is the field's id and
     * id is a view inside it, such as editText or labelTextView.
     */
    private fun <T : View> view(driver: AppDriver, field: Int, id: Int): T =
        root(driver)!!.findViewById<View>(field).findViewById(id)

    private fun label(driver: AppDriver, field: Int) = view<TextView>(driver, field, R.id.labelTextView).text.toString()

    /**
     * The number is entered without its leading digit; for example, "79005550111".drop(1) gives
     * "9005550111".
     */
    private fun sendPhone(driver: AppDriver, phone: String) {
        view<EditText>(driver, R.id.phoneTextField, R.id.editText).setText(phone)
        val button = root(driver)!!.findViewById<View>(R.id.enterPhoneButton)
        // The phone button stays disabled until the agreement box is ticked, and clicking the
        // agreement text ticks it. The first call therefore checks the disabled state and ticks
        // the box, and later calls find it ticked and go straight to the click.
        if (!root(driver)!!.findViewById<CheckBox>(R.id.checkbox).isChecked) {
            assertFalse(button.isEnabled)
            root(driver)!!.findViewById<View>(R.id.agreementTextView).performClick()
        }
        assertTrue(button.isEnabled)
        button.performClick()
    }

    private fun sendCode(driver: AppDriver, code: Int) {
        view<EditText>(driver, R.id.codeTextField, R.id.editText).setText(code.toString())
        // The code button must already be enabled once the digits are set; otherwise the assertion
        // fails before the click.
        root(driver)!!.findViewById<View>(R.id.enterCodeButton).also { assertTrue(it.isEnabled) }.performClick()
    }

    @Test
    fun aPhoneNumberBringsTheCodeStepAndTheCodeFromTheServerLogsIn() {
        val login = "79005550111"
        // What the HTTP client logs (on this host through java.util.logging) must not carry the requests' bodies.
        val logged = mutableListOf<String>()
        // Collects every message from OkHttp's logger; the list is synchronized because the
        // network calls may log from threads other than the test's.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
            override fun flush() {}
            override fun close() {}
        })
        val driver = openRegistration()
        sendPhone(driver, login.drop(1))
        driver.runUntil { shown(driver, R.id.enterCodeButton) }

        // back from the code step returns to the phone step
        driver.activity.onBackPressedDispatcher.onBackPressed()
        // Back must return to the phone step without leaving fragmentRegistration, since both
        // steps live in that one destination.
        driver.runUntil { shown(driver, R.id.enterPhoneButton) && !shown(driver, R.id.enterCodeButton) }
        assertEquals("fragmentRegistration", driver.destination)
        sendPhone(driver, login.drop(1))
        driver.runUntil { shown(driver, R.id.enterCodeButton) }

        val code = TestServers.servers.tow().lastCode(login)
        // A wrong code is the server's code plus one, except that 9999 becomes 1000 so the result
        // is not 10000.
        sendCode(driver, if (code == 9999) 1000 else code + 1)
        val wrong = driver.activity.getString(R.string.fragment_registration_wrong_code)
        driver.runUntil { label(driver, R.id.codeTextField) == wrong }

        sendCode(driver, code)
        val welcome = driver.activity.getString(R.string.fragment_registration_toast_welcome).format(login)
        // The welcome text is the string resource formatted with the full login, and it must be
        // visible once navigation has left registration.
        driver.runUntil { driver.destination != "fragmentRegistration" && welcome in driver.visibleTexts() }
        assertEquals("fragmentPersonalArea", driver.destination)
        // The HTTP log must not contain the login anywhere, although the phone and code requests
        // both carried it.
        assertTrue(synchronized(logged) { logged.none { login in it } })
    }

    @Test
    fun blockedLoginsShowTheirMessageAndTheSupportLinkDials() {
        val driver = openRegistration()
        mapOf(
            "9990000403" to R.string.fragment_registration_error_account_blocked,
            "9990000429" to R.string.fragment_registration_error_network_blocked,
            "0000000000" to R.string.fragment_registration_error_invalid_phone_number
        ).forEach { (phone, message) ->
            sendPhone(driver, phone)
            val text = driver.activity.getString(message)
            driver.runUntil { label(driver, R.id.phoneTextField) == text }
            // After each number's message appears, the phone button stays disabled until the input
            // changes.
            assertFalse(root(driver)!!.findViewById<View>(R.id.enterPhoneButton).isEnabled)
        }
        val support = root(driver)!!.findViewById<View>(R.id.callToSupportTextView)
        // The last number tried was the invalid one, and it leaves the support link hidden.
        assertFalse(support.isShown) // an invalid number offers no support call
        // A number that gave the account-blocked message brings the support link back.
        sendPhone(driver, "9990000403")
        driver.runUntil { support.isShown }
        support.performClick()
        // The click starts a dial intent whose data is tel: followed by the support number
        // resource.
        val dial = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + driver.activity.getString(R.string.support_phone_number), dial.data.toString())
    }
}
