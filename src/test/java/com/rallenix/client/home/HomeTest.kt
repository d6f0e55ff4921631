/*
 * Checks the home screen in Robolectric against the test servers. After a map pan, it compares the
 * centre's address, workload factor, arrival minutes and drawn tow trucks with what the server
 * answers directly for the same coordinates. It checks that locate-me turns a saved location into
 * an address. It also walks the workload legend and the support sheet, including the dial intent
 * and the no-dialer error. ask() fetches a server path over HTTP as JSON, and sheet() returns the
 * newest fragment in the navigation host.
 */
package com.rallenix.client.home

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.toCameraOptions
import com.rallenix.client.AppDriver
import com.rallenix.client.R
import com.rallenix.client.TestServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun aPanShowsTheCentresAddressWorkloadAndArrivalTimeAndTheTrucksInView() {
        TestServers.servers
        val driver = AppDriver().settle()
        assertEquals("fragmentHome", driver.destination)
        val activity = driver.activity
        val mapView = activity.findViewById<MapView>(R.id.mapView)
        val address = activity.findViewById<TextView>(R.id.addressTextView)
        driver.runUntil { address.isShown }

        // A pan east of Red Square, the nearest address, with a tow truck in view.
        driver.pan(mapView, Point.fromLngLat(37.6260, 55.7585))
        // The queries use the camera centre as read back after the pan, not the requested point,
        // so the app and the test ask about the same coordinates.
        val centre = mapView.getMapboxMap().cameraState.center
        driver.runUntil { address.isShown && address.text == "Россия, Москва, Красная площадь, 1" }

        val at = "lat=${centre.latitude()}&lng=${centre.longitude()}"
        val factor = ask("geo/load-factor?$at").asJsonObject["factor"].asInt
        // The time is divided by 60 and truncated to whole minutes, e.g. 754 gives 12.
        val minutes = (ask("geo/route/gettime?$at").asJsonObject["time"].asDouble / 60).toInt()
        assertEquals(factor.toString(), activity.findViewById<TextView>(R.id.loadFactorTextView).text.toString())
        // The screen caps the minutes at 60, so an answer of 90 must show as 60.
        assertEquals(minutes.coerceAtMost(60).toString(),
            activity.findViewById<TextView>(R.id.fillingTimeTextView).text.toString())

        // The trucks the replacement has inside the view (north edge as Top) are the ones drawn.
        val map = mapView.getMapboxMap()
        // These are the camera's bounds: north-east supplies Top and Right, south-west supplies
        // Left and Bottom.
        val bounds = map.coordinateBoundsForCamera(map.cameraState.toCameraOptions())
        val inView = ask("geo/getViewPort?statuses=1,4,5,10&Top=${bounds.northeast.latitude()}" +
            "&Left=${bounds.southwest.longitude()}&Bottom=${bounds.southwest.latitude()}" +
            "&Right=${bounds.northeast.longitude()}").asJsonArray
            .map { it.asJsonObject.let { t -> t["lng"].asDouble to t["lat"].asDouble } }.toSet()
        assertTrue(inView.isNotEmpty())
        // The app draws trucks into the tow-track-source GeoJSON source; the wait covers its
        // asynchronous refill until its points equal the server's set.
        val source = map.getStyle()!!.getSource("tow-track-source") as GeoJsonSource
        driver.runUntil {
            source.data?.features().orEmpty().map { (it.geometry() as Point).let { p -> p.longitude() to p.latitude() } }
                .toSet() == inView
        }
    }

    @Test
    fun locateMeShowsTheAddressOfTheSavedLocation() {
        TestServers.servers
        val application = RuntimeEnvironment.getApplication()
        // The location permission and an enabled location service are set before the app starts.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val driver = AppDriver().settle()
        val activity = driver.activity
        val address = activity.findViewById<TextView>(R.id.addressTextView)
        driver.runUntil { address.isShown }

        runBlocking {
            // saveLocation is a suspend call, hence runBlocking; locate-me is then expected to
            // resolve this saved point.
            activity.locationRepository.saveLocation(Location("gps").apply { latitude = 55.79061; longitude = 37.53542 })
        }
        activity.findViewById<View>(R.id.locateMeButton).performClick()
        driver.runUntil { address.isShown && address.text == "Россия, Москва, Ленинградский проспект, 39" }
    }

    @Test
    fun theWorkloadSheetShowsItsRangesAndTheSupportSheetDialsSupport() {
        TestServers.servers
        val driver = AppDriver().settle()
        val activity = driver.activity
        driver.runUntil { activity.findViewById<View>(R.id.loadFactorImageView).isShown }

        activity.findViewById<View>(R.id.loadFactorImageView).performClick()
        driver.runUntil { driver.destination == "dialogWorkload" }
        val legend = sheet(driver)
        // The six legend texts must show the integer resources in this order: green, yellow, red,
        // each start before its end.
        val ranges = listOf(R.id.tvGreenStart, R.id.tvGreenEnd, R.id.tvYellowStart, R.id.tvYellowEnd, R.id.tvRedStart,
            R.id.tvRedEnd)
        assertEquals(
            listOf(R.integer.green_start, R.integer.green_end, R.integer.yellow_start, R.integer.yellow_end,
                R.integer.red_start, R.integer.red_end).map { activity.resources.getInteger(it).toString() },
            ranges.map { legend.requireView().findViewById<TextView>(it).text.toString() })
        legend.requireView().findViewById<View>(R.id.btn_close).performClick()
        driver.runUntil { driver.destination == "fragmentHome" }

        activity.findViewById<View>(R.id.callToSupportButton).performClick()
        driver.runUntil { driver.destination == "dialogCallToSupport" }
        sheet(driver).requireView().findViewById<View>(R.id.callToSupportButton).performClick()
        // nextStartedActivity takes the intent started by the sheet's call button.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.support_phone_number), dial.dataString)

        // Without an app that dials, the sheet says so.
        shadowOf(activity.application).checkActivities(true)
        sheet(driver).requireView().findViewById<View>(R.id.callToSupportButton).performClick()
        driver.runUntil {
            activity.getString(R.string.common_no_dialer_error) in
                driver.visibleTexts((sheet(driver) as DialogFragment).requireDialog().window!!.decorView)
        }
    }

    /**
     * When a dialog destination is open, the newest fragment is that sheet.
     */
    private fun sheet(driver: AppDriver): Fragment =
        (driver.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * The path is appended straight onto apiUrl(), and readText blocks until the response is read.
     */
    private fun ask(path: String): JsonElement = JsonParser.parseString(URL(TestServers.servers.apiUrl() + path).readText())
}
