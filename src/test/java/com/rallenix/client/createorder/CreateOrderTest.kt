/*
 * Runs the logged-in order path from confirmation through payment in Robolectric, while the test
 * acts as the tow server to accept cards, demand 3-D Secure and report orders. The first test adds
 * cards, switches payment methods and checks that the price follows them. It also removes the
 * selected card through its dialog, applies promo codes and places the order. The second test
 * checks that the remove-card dialog survives activity recreation. The private helpers keep view
 * plumbing out of the tests: row() scrolls a card list until a text appears, addCard() fills the
 * card sheet, and tap() sends raw touch events.
 */
package com.rallenix.client.createorder

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.presentation.bottomsheet.AddCardBottomSheet
import com.rallenix.client.app.presentation.bottomsheet.PromoCodeBottomSheet
import com.rallenix.client.app.presentation.fragment.ConfirmationFragment
import com.rallenix.client.app.presentation.fragment.CreateOrderFragment
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.confirmation.findText
import com.rallenix.client.confirmation.fragment
import com.rallenix.client.confirmation.openConfirmation
import com.rallenix.client.confirmation.pickCategory
import com.rallenix.client.data.model.enumeration.PaymentType
import com.rallenix.client.databinding.BottomSheetAddCardBinding
import com.rallenix.client.databinding.BottomSheetPromoCodeBinding
import com.rallenix.client.databinding.FragmentConfirmationBinding
import com.rallenix.client.databinding.FragmentCreateOrderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** Logged in, from the confirmation screen: payment methods, cards, 3-D Secure, promo codes and the order. */
@RunWith(RobolectricTestRunner::class)
class CreateOrderTest {

    @Test
    fun cardsPromoCodeAndPlacingTheOrderAgainstTheReplacement() {
        val login = "79005550210"
        // tow is the handle through which the test plays the server: it accepts cards, requests
        // 3-D Secure and reads the current order.
        val tow = TestServers.servers.tow()
        // The login is confirmed before the app starts, so create order on confirmation leads to
        // order creation rather than registration.
        TestServers.confirmedLogin(login)
        val driver = AppDriver().settle()
        driver.openConfirmation()
        driver.pickCategory("Седан")
        val order = driver.fragment<ConfirmationFragment>().appConfig.order
        driver.runUntil { order.price > 0 }
        FragmentConfirmationBinding.bind(driver.fragment<ConfirmationFragment>().requireView()).btnCreateOrder.performClick()
        driver.runUntil { driver.destination == "fragmentCreateOrder" }
        var screen = FragmentCreateOrderBinding.bind(driver.fragment<CreateOrderFragment>().requireView())
        // The price block must show the price loaded on confirmation; cashPrice is that price,
        // taken before any card exists.
        driver.runUntil { screen.llPrice.isShown && screen.tvPriceValue.text.toString() == "${order.price.toCashString()} ₽" }
        val cashPrice = order.price

        // A card added here is listed once the replacement accepts it, and taken for the order.
        driver.addCard(screen, "4242424242424242", "1230", "123", checkSlip = true)
        // The server accepts a card only when told to, and only then does the card row appear and
        // become the payment type.
        tow.cardAccepted(login)
        driver.runUntil { row(screen.rvCardList, "•••• 4242") != null && order.paymentType == PaymentType.card }
        // The card price must be below the cash price; both are kept to check that switching
        // methods restores each one exactly.
        driver.runUntil { order.price < cashPrice }
        val cardPrice = order.price

        // Picking a method reloads the price.
        driver.tap(row(screen.rvCardList, "Наличные")!!)
        driver.runUntil { order.paymentType == PaymentType.cash && order.price == cashPrice }
        driver.tap(row(screen.rvCardList, "•••• 4242")!!)
        driver.runUntil { order.paymentType == PaymentType.card && order.price == cardPrice }

        // A 3-D Secure request opens the bank's page; accepting there lists the card.
        driver.addCard(screen, "5555555555554444", "1131", "321")
        // System.out is captured while the 3-D Secure step runs so that later the bank page URL
        // can be checked absent from the output; finally restores the stream even if the wait
        // fails.
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(printed, true))
        try {
            tow.card3ds(login)
            driver.runUntil { driver.destination == "fragmentWebView" }
        } finally {
            System.setOut(out)
        }
        // The web view's last loaded URL is read through Robolectric's shadow and must be the api
        // URL with its /api/ part replaced by /control/cardAccepted?login= and the login.
        val page = shadowOf(driver.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(TestServers.servers.apiUrl().replace("/api/", "/control/cardAccepted?login=$login"), page)
        // The bank's answer is not printed to the log.
        assertFalse(page in printed.toString())
        // Accepting on the server side returns the app to order creation with a new view, so
        // screen is bound again.
        tow.cardAccepted(login)
        driver.runUntil { driver.destination == "fragmentCreateOrder" }
        screen = FragmentCreateOrderBinding.bind(driver.fragment<CreateOrderFragment>().requireView())
        // A non-empty cardId shows that the new card became the selected payment card.
        driver.runUntil { row(screen.rvCardList, "•••• 4444") != null && order.cardId.isNotEmpty() }

        // Removing the selected card: trash icon, the dialog, the card gone from the replacement's list.
        val removed = order.cardId
        // The loop climbs from the text to the row's main_layout, whose selected state marks the
        // chosen card, and that must be the just-added 4444 card.
        var selected: View = row(screen.rvCardList, "•••• 4444")!!
        while (selected.id != R.id.main_layout) selected = selected.parent as View
        assertTrue(selected.isSelected)
        selected.findViewById<View>(R.id.trash_icon).performClick()
        // The delete dialog is looked up by tag on the activity's own fragment manager, not in the
        // navigation host.
        driver.runUntil { driver.activity.supportFragmentManager.findFragmentByTag("deleteCardDialogFragment") != null }
        val dialog = (driver.activity.supportFragmentManager.findFragmentByTag("deleteCardDialogFragment") as DialogFragment)
            .dialog as AlertDialog
        // After confirming, the 4444 row must be gone while 4242 stays, and the order's cardId
        // must move off the removed id.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntil { row(screen.rvCardList, "•••• 4444") == null && row(screen.rvCardList, "•••• 4242") != null }
        assertTrue(order.cardId != removed)

        // Promo codes: an invalid one shows the error, a valid one is activated, one owned counts as activated,
        // and picking it lowers the price.
        driver.tap(row(screen.rvCardList, "•••• 4242")!!)
        driver.runUntil { order.paymentType == PaymentType.card && order.price == cardPrice && screen.llPrice.isShown }
        screen.llPromocode.performClick()
        driver.runUntil { driver.destination == "dialogPromoCode" }
        val promo = BottomSheetPromoCodeBinding.bind(driver.fragment<PromoCodeBottomSheet>().requireView())
        val promoRoot = driver.fragment<PromoCodeBottomSheet>().dialog!!.window!!.decorView
        // An unknown code must show the not-found message and leave the add button disabled.
        promo.textFieldPromoCode.text = "NOSUCH"
        promo.btnAdd.performClick()
        driver.runUntil { findText(promoRoot, "Промокод не найден") != null }
        assertFalse(promo.btnAdd.isEnabled)
        // A known code must appear in the saved list and clear the input.
        promo.textFieldPromoCode.text = "MINUS300"
        promo.btnAdd.performClick()
        driver.runUntil { findText(promo.rvSavedList, "MINUS300") != null && promo.textFieldPromoCode.text.isEmpty() }
        // The same code in lower case must clear the input without the not-found message, so the
        // test expects it to count as already owned.
        promo.textFieldPromoCode.text = "minus300"
        promo.btnAdd.performClick()
        driver.runUntil { promo.textFieldPromoCode.text.isEmpty() }
        assertEquals(null, findText(promoRoot, "Промокод не найден"))
        // Tapping the saved code's clickable ancestor must apply it and close the sheet.
        var item: View = findText(promo.rvSavedList, "MINUS300")!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        driver.runUntil { driver.destination == "fragmentCreateOrder" }
        assertEquals("MINUS300", order.promocode)
        assertNotNull(order.promoId)
        // The code must take exactly 300 off, e.g. a card price of 2000 becomes 1700.
        driver.runUntil { order.price == cardPrice - 300 && screen.tvPromoCode.text.toString() == "MINUS300" }

        // Placing the order creates it on the replacement and opens the order screen.
        driver.runUntil { screen.btnCreateOrder.isEnabled }
        screen.btnCreateOrder.performClick()
        driver.runUntil { driver.destination == "fragmentOrderExecution" }
        // A non-null currentOrderId shows the server now holds an order for this login.
        assertNotNull(tow.currentOrderId(login))
    }

    @Test
    fun theRemoveCardDialogIsRestoredWhenTheActivityIsRecreated() {
        val login = "79005550211"
        TestServers.confirmedLogin(login)
        val driver = AppDriver().settle()
        driver.openConfirmation()
        driver.pickCategory("Седан")
        FragmentConfirmationBinding.bind(driver.fragment<ConfirmationFragment>().requireView()).btnCreateOrder.performClick()
        driver.runUntil { driver.destination == "fragmentCreateOrder" }
        val screen = FragmentCreateOrderBinding.bind(driver.fragment<CreateOrderFragment>().requireView())
        // A card is added and accepted only so that the list has a row with a trash icon.
        driver.addCard(screen, "4242424242424242", "1230", "123")
        TestServers.servers.tow().cardAccepted(login)
        driver.runUntil { row(screen.rvCardList, "•••• 4242") != null }
        var card: View = row(screen.rvCardList, "•••• 4242")!!
        while (card.id != R.id.main_layout) card = card.parent as View
        card.findViewById<View>(R.id.trash_icon).performClick()
        driver.runUntil { driver.activity.supportFragmentManager.findFragmentByTag("deleteCardDialogFragment") != null }

        // recreate() rebuilds the activity, and the dialog must return under the same tag and be
        // showing; the nullable cast tolerates the moment it is absent.
        driver.recreate().runUntil {
            (driver.activity.supportFragmentManager.findFragmentByTag("deleteCardDialogFragment") as DialogFragment?)
                ?.dialog?.isShowing == true
        }
    }

    /** The row of a horizontal list showing [text], scrolled into view; null when no row shows it. */
    private fun row(list: RecyclerView, text: String): View? {
        // Each position is scrolled to and the main looper idled for 20 ms so that row is bound
        // before the search; an absent adapter counts as zero rows.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Returning on the first match leaves the list scrolled to that row.
            findText(list, text)?.let { return it }
        }
        return null
    }

    /** The "new card" row, the three fields, the add button; waits until the sheet closes on the server's answer. */
    private fun AppDriver.addCard(screen: FragmentCreateOrderBinding, number: String, mmyy: String, cvv: String,
                                  checkSlip: Boolean = false) {
        // The new-card row's text is found, and the loop then climbs to the ancestor that holds
        // the click listener.
        var row: View = row(screen.rvCardList, "Новая карта")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        runUntil { destination == "dialogCard" }
        val card = BottomSheetAddCardBinding.bind(fragment<AddCardBottomSheet>().requireView())
        card.cardNumberTextField.text = number
        card.expirationTextField.text = mmyy
        card.cvvTextField.text = cvv
        // With all three fields valid, the add button must be enabled.
        assertTrue(card.btnAddCard.isEnabled)
        if (checkSlip) {
            // A field turning invalid disables the button again (it used to stay enabled, and a tap threw).
            card.cvvTextField.text = cvv.take(2)
            assertFalse(card.btnAddCard.isEnabled)
            // With the cvv valid again but the expiry empty, one invalid field alone must still
            // keep the button off.
            card.expirationTextField.text = ""
            card.cvvTextField.text = cvv
            assertFalse(card.btnAddCard.isEnabled)
            card.expirationTextField.text = mmyy
            assertTrue(card.btnAddCard.isEnabled)
            // Dropping the number's last digit must disable the button, and restoring the digit
            // must re-enable it.
            card.cardNumberTextField.text = number.dropLast(1)
            assertFalse(card.btnAddCard.isEnabled)
            card.cardNumberTextField.text = number
            assertTrue(card.btnAddCard.isEnabled)
        }
        card.btnAddCard.performClick()
        // The sheet closes only on the server's answer, so the return to order creation marks that
        // the request was answered.
        runUntil { destination == "fragmentCreateOrder" }
    }

    /** A finger's tap (down, up): the payment rows take touches, not clicks. */
    private fun AppDriver.tap(view: View) {
        var target = view
        // The touch goes to main_layout, the row's container, whichever inner view was matched.
        while (target.id != R.id.main_layout) target = target.parent as View
        // Down and up share the down time now, with up 50 ms later, forming a short tap at (1, 1)
        // inside the row.
        val now = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        runUntil { true }
    }
}
