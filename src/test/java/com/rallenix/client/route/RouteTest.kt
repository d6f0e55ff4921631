/*
 * Drives the route sheet reached from the home screen through AppDriver against TestServers. One
 * test types partial addresses and picks suggestions until the confirmation screen holds both
 * ends; the other sets the from end by panning the map. The expected suggestion lists are fetched
 * directly from the suggest server, so the rows on screen are compared with that answer rather
 * than with fixed names. Fragments, fields and rows are looked up again on each call, and every
 * wait goes through driver.runUntil.
 */
package com.rallenix.client.route

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import com.rallenix.client.app.presentation.bottomsheet.RouteBottomSheet
import com.rallenix.client.app.presentation.fragment.ConfirmationFragment
import com.rallenix.client.app.presentation.fragment.PointOnMapFragment
import com.rallenix.client.app.view.AddressTextField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class RouteTest {

    /**
     * These are the exact names expected in suggestion rows and in the order's points; arbat10 and
     * tverskaya22 carry a house number, tverskaya does not.
     */
    private val arbat10 = "Россия, Москва, улица Арбат, 10"
    private val tverskaya = "Россия, Москва, Тверская улица"
    private val tverskaya22 = "Россия, Москва, Тверская улица, 22"

    @Test
    fun typedAddressesListTheMatchesAndPickingBothEndsOpensTheConfirmation() {
        val driver = home()
        click(driver, R.id.destinationButton)
        driver.runUntil { driver.destination == "dialogRoute" }
        val sheet = fragment<RouteBottomSheet>(driver)
        val from = sheet.requireView().findViewById<AddressTextField>(R.id.fromAddressTextField)
        val to = sheet.requireView().findViewById<AddressTextField>(R.id.toAddressTextField)

        // Three letters in the focused to field list the replacement's matches; a street fills in its text only.
        to.editText().setText("Тве")
        // Waits for the rows to match the server's answer and for the field to stop loading, so
        // the click below does not hit a list that is still changing.
        driver.runUntil { rows(sheet) == suggestions("Тве") && !to.isLoading }
        row(sheet, tverskaya).performClick()
        // Picking a street without a house only fills the field's text and reloads the suggestions
        // for that text, and the sheet stays open.
        driver.runUntil { to.text == tverskaya && rows(sheet) == suggestions(tverskaya) }
        assertEquals("dialogRoute", driver.destination)

        // Focus moves the list to the from field; a house sets that end.
        from.editText().requestFocus()
        // The list follows the focused field, so after refocusing, the from field's typing drives
        // the rows.
        from.editText().setText("Арбат")
        driver.runUntil { rows(sheet) == suggestions("Арбат") }
        row(sheet, arbat10).performClick()
        driver.runUntil { from.text == arbat10 }
        assertEquals("dialogRoute", driver.destination)

        to.editText().requestFocus()
        // Refocusing the to field brings back the suggestions for its current text, tverskaya,
        // without any new typing.
        driver.runUntil { rows(sheet) == suggestions(tverskaya) }
        row(sheet, tverskaya22).performClick()
        // With both ends set to houses, the sheet gives way to the confirmation screen.
        driver.runUntil { driver.destination == "fragmentConfirmation" }
        val order = fragment<ConfirmationFragment>(driver).appConfig.order
        // The order's point A comes from the from field and point B from the to field.
        assertEquals(listOf(arbat10, tverskaya22), listOf(order.pointA?.name, order.pointB?.name))
    }

    @Test
    fun aPointChosenOnTheMapReturnsToTheRoute() {
        val driver = home()
        click(driver, R.id.addressTextView)
        driver.runUntil { driver.destination == "dialogRoute" }
        val sheet = fragment<RouteBottomSheet>(driver)
        sheet.requireView().findViewById<AddressTextField>(R.id.fromAddressTextField)
            .findViewById<View>(R.id.mapButton).performClick()
        driver.runUntil { driver.destination == "fragmentPointOnMap" }

        val screen = fragment<PointOnMapFragment>(driver).requireView()
        val address = screen.findViewById<TextView>(R.id.addressTextView)
        val choose = screen.findViewById<View>(R.id.chooseButton)
        driver.runUntil { choose.isShown }
        // The test expects the address shown for this point, once the choose button is back, to be
        // arbat10.
        driver.pan(screen.findViewById<MapView>(R.id.mapView), Point.fromLngLat(37.59653, 55.75113))
        driver.runUntil { choose.isShown && address.text == arbat10 }
        choose.performClick()

        driver.runUntil { driver.destination == "dialogRoute" }
        val reopened = fragment<RouteBottomSheet>(driver).requireView()
        // The map point fills only the from field of the reopened sheet.
        driver.runUntil { reopened.findViewById<AddressTextField>(R.id.fromAddressTextField).text == arbat10 }
        // Only the from end was chosen, so the to field stays empty.
        assertEquals("", reopened.findViewById<AddressTextField>(R.id.toAddressTextField).text)
    }

    private fun home(): AppDriver {
        TestServers.servers
        val driver = AppDriver().settle()
        assertEquals("fragmentHome", driver.destination)
        val address = driver.activity.findViewById<TextView>(R.id.addressTextView)
        // The address view is read from the activity before the wait, and the driver is returned
        // once it is shown.
        return driver.runUntil { address.isShown }
    }

    private fun click(driver: AppDriver, id: Int) = driver.activity.findViewById<View>(id).performClick()

    /**
     * last() takes the newest matching child, such as a reopened sheet, and throws if none is
     * present.
     */
    private inline fun <reified T : Fragment> fragment(driver: AppDriver): T =
        (driver.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().last()

    private fun AddressTextField.editText() = findViewById<EditText>(R.id.editText)

    /**
     * Reads only the rows the RecyclerView has currently laid out as children, in their on-screen
     * order.
     */
    private fun rows(sheet: RouteBottomSheet): List<String> =
        sheet.requireView().findViewById<RecyclerView>(R.id.suggestionRecyclerView).children
            .map { it.findViewById<TextView>(R.id.tvAddress).text.toString() }.toList()

    /**
     * Clicks go to the row's llSuggest view; first() throws when no laid-out row carries the name.
     */
    private fun row(sheet: RouteBottomSheet, name: String): View =
        sheet.requireView().findViewById<RecyclerView>(R.id.suggestionRecyclerView).children
            .first { it.findViewById<TextView>(R.id.tvAddress).text == name }.findViewById(R.id.llSuggest)

    /** The replacement's suggestions for the text, as the app asks for them (no commas, its fixed point). */
    private fun suggestions(text: String): List<String> = JsonParser.parseString(
        URL(TestServers.servers.suggestUrl() + "suggest-geo?n=10&ll=30.31587,59.9391&part=" +
            URLEncoder.encode(text.filter { it != ',' }, "UTF-8")).readText()
    ).asJsonArray[1].asJsonArray.map { it.asJsonObject["name"].asString }
}
