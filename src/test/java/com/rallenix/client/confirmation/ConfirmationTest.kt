/*
 * Drives the confirmation screen in Robolectric against the test servers. A route is handed to the
 * home screen as a fragment result. Categories, wheel count, tariff details, a comment and a
 * scheduled time are then set through the sheet's views, and each change is checked both on the
 * shared order object and on screen. The top-level helpers are reused by other test packages:
 * fragment() finds the newest fragment in the navigation host, openConfirmation() injects a route,
 * pickCategory() taps a category by its text, and findText() searches a view tree. Every step
 * waits through runUntil, because navigation and price loading finish asynchronously.
 */
package com.rallenix.client.confirmation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.model.Address
import com.rallenix.client.app.model.Route
import com.rallenix.client.app.presentation.bottomsheet.AddCommentBottomSheet
import com.rallenix.client.app.presentation.bottomsheet.SchedulingBottomSheet
import com.rallenix.client.app.presentation.bottomsheet.TariffDescriptionBottomSheet
import com.rallenix.client.app.presentation.fragment.ConfirmationFragment
import com.rallenix.client.app.presentation.fragment.HomeFragment
import com.rallenix.client.app.util.formatDate
import com.rallenix.client.app.util.toCashString
import com.rallenix.client.data.model.enumeration.TowCategory
import com.rallenix.client.databinding.BottomSheetAddCommentBinding
import com.rallenix.client.databinding.FragmentConfirmationBinding
import com.rallenix.client.databinding.BottomSheetSchedulingBinding
import com.rallenix.client.databinding.BottomSheetTariffDescriptionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From a route set on the home screen, the confirmation screen's jobs against the replacement servers. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationTest {

    @Test
    fun tariffsFollowWheelsAndCategoryCommentAndScheduleLandInTheOrderContinueAsksForRegistration() {
        // The property is read only for the effect of its initialisation; the value is discarded.
        TestServers.servers
        val driver = AppDriver().settle()
        val confirmation = driver.openConfirmation()
        // The test reads the app's own order object, so its assertions see exactly the state the
        // screen writes into it.
        val order = confirmation.appConfig.order
        val screen = FragmentConfirmationBinding.bind(confirmation.requireView())
        val sheet = screen.sheet

        // No category yet: the chooser opens by itself; the categories come from the replacement in sections.
        driver.pickCategory("Седан")
        assertEquals("Седан", sheet.tvChooseCategory.text.toString())
        // The price loads asynchronously after a category is picked, so a positive price marks the
        // first tariff price as arrived.
        driver.runUntil { order.price > 0 }
        val names = driver.visibleTexts(sheet.rvChooseCategory)
        assertTrue(names.toString(), names.containsAll(listOf("Эконом", "Быстрый")))
        // The listed price must match order.price in the same toCashString format followed by the
        // rouble sign.
        assertTrue(names.toString(), "${order.price.toCashString()} ₽" in names)
        val sedanPrice = order.price

        // Two taps on plus must give two blocked wheels and a price above sedanPrice, which is
        // kept as the baseline for this comparison.
        sheet.ivIcPlus.performClick()
        sheet.ivIcPlus.performClick()
        assertEquals(2, order.blockedWheels)
        assertEquals("2", sheet.tvWheelCount.text.toString())
        driver.runUntil { order.price > sedanPrice }
        val twoWheelsPrice = order.price

        // Reopening the chooser and picking another category must raise the price again over
        // twoWheelsPrice.
        sheet.llChoose.performClick()
        driver.runUntil { driver.destination == "dialogVehicleChoosing" }
        driver.pickCategory("Внедорожник")
        driver.runUntil { order.price > twoWheelsPrice }

        // Tariff details of the second tariff; continue picks it.
        val second = (sheet.rvChooseCategory.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder).itemView
        second.findViewById<View>(R.id.ivInfo).performClick()
        driver.runUntil { driver.destination == "dialogTariffDescription" }
        BottomSheetTariffDescriptionBinding.bind(driver.fragment<TariffDescriptionBottomSheet>().requireView())
            .btnContinue.performClick()
        driver.runUntil { driver.destination == "fragmentConfirmation" }
        // Continue in the description sheet selects that row's tariff, which the test expects to
        // be TowCategory.F.
        assertEquals(TowCategory.F, order.tariff)

        sheet.llComment.performClick()
        driver.runUntil { driver.destination == "dialogComment" }
        // The typed text must reach both order.comment and the comment row once the sheet closes.
        BottomSheetAddCommentBinding.bind(driver.fragment<AddCommentBottomSheet>().requireView()).apply {
            etComment.setText("Ключи у охраны")
            btnSubmit.performClick()
        }
        driver.runUntil { driver.destination == "fragmentConfirmation" }
        assertEquals("Ключи у охраны", order.comment)
        assertEquals("Ключи у охраны", sheet.tvComment.text.toString())

        sheet.llOrderTime.performClick()
        driver.runUntil { driver.destination == "dialogScheduling" }
        BottomSheetSchedulingBinding.bind(driver.fragment<SchedulingBottomSheet>().requireView()).btnSelectTime.performClick()
        driver.runUntil { driver.destination == "fragmentConfirmation" }
        // The sheet's default pick must lie more than 7,000,000 ms (about 1 h 57 min) ahead; the
        // !! fails the test if no time was set.
        val scheduled = order.scheduled!!
        assertTrue(scheduled > System.currentTimeMillis() + 7_000_000)
        // The pattern "d MMMM, HH:mm" with locale "ru" must reproduce the row's text exactly.
        assertEquals("d MMMM, HH:mm".formatDate(scheduled, "ru"), sheet.tvUserOrderTime.text.toString())
        sheet.llOrderTime.performClick()
        driver.runUntil { driver.destination == "dialogScheduling" }
        // Delete must clear the schedule back to null, and the row must show its
        // as-soon-as-possible text.
        BottomSheetSchedulingBinding.bind(driver.fragment<SchedulingBottomSheet>().requireView()).btnDelete.performClick()
        driver.runUntil { driver.destination == "fragmentConfirmation" }
        assertNull(order.scheduled)
        assertEquals("Как можно скорее", sheet.tvUserOrderTime.text.toString())

        // This test never calls confirmedLogin, so creating the order must lead to registration,
        // with the quoted priceId kept on the order.
        screen.btnCreateOrder.performClick()
        driver.runUntil { driver.destination == "fragmentRegistration" }
        assertNotEquals("", order.priceId)
    }
}

/**
 * Default start and end of the route posted by openConfirmation.
 */
val RED_SQUARE = Address("Красная площадь, 1", 55.75393, 37.62079)
val TVERSKAYA = Address("Тверская улица, 22", 55.76672, 37.59951)

/** The newest fragment of type [T] in the nav host (screens and sheets). */
inline fun <reified T : Fragment> AppDriver.fragment(): T =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<T>().last()

/** The route sheet's result on the home screen, as the route sheet gives it; the app opens the confirmation. */
fun AppDriver.openConfirmation(from: Address = RED_SQUARE, to: Address = TVERSKAYA): ConfirmationFragment {
    // Fails at once and reports the current destination unless the app is on home, because the
    // result is posted through HomeFragment's manager.
    check(destination == "fragmentHome") { "at $destination" }
    // Posts under key "route-result" a bundle holding a Route under "route"; the next line relies
    // on the app reacting by navigating to confirmation.
    fragment<HomeFragment>().parentFragmentManager.setFragmentResult("route-result", bundleOf("route" to Route(from, to)))
    runUntil { destination == "fragmentConfirmation" }
    // The type argument is inferred from the return type as ConfirmationFragment.
    return fragment()
}

/** Taps the category [name] in the open vehicle category sheet, once the replacement's list is shown. */
fun AppDriver.pickCategory(name: String) {
    // The chooser may open by itself or after a tap, so the helper first waits for its
    // destination.
    runUntil { destination == "dialogVehicleChoosing" }
    lateinit var item: View
    // The list fills asynchronously, so each pass fetches the dialog's decor view afresh and stops
    // once a view with exactly that text is found and stored in item.
    runUntil {
        val root = fragment<DialogFragment>().dialog?.window?.decorView
        root?.let { findText(it, name) }?.let { item = it } != null
    }
    var clickable = item
    // The matched TextView is usually not the clickable part, so the loop climbs to the first
    // ancestor with a click listener; past the root the cast throws.
    while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
    clickable.performClick()
    // Picking closes the sheet, and waiting for confirmation lets callers continue on that screen.
    runUntil { destination == "fragmentConfirmation" }
}

/**
 * Depth-first, in child order, and the first match wins; the match is on the whole text, and views
 * that are neither TextView nor ViewGroup are skipped.
 */
fun findText(root: View, text: String): View? = when (root) {
    is TextView -> root.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}
