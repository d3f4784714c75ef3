/*
 * Robolectric tests drive HomeActivity end to end. A shadow Geocoder returns fixed addresses, the
 * shadow LocationManager supplies fixes, rows are written through the real DAO, and permission
 * prompts are answered by hand. Each check reads the list fragment's rows after polling the main
 * looper until the RecyclerView shows the expected count.
 */
package com.kotlin.mNative.activity.home

import android.location.*
import android.os.Looper.getMainLooper
import android.widget.*
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view.*
import com.snappy.core.CoreApp
import com.snappy.core.database.entitiy.WeatherEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.fakes.RoboMenuItem
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WeatherPageTest.TestGeocoder::class])
class WeatherPageTest {

    @Implements(Geocoder::class)
    class TestGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int) = if (lat < 0) listOf() else listOf(place("1 Front St"))

        @Implementation
        fun getFromLocationName(name: String, max: Int) = listOf(place("$name, IL"), place("$name, MA"))

        private fun place(line: String) = Address(null).apply {
            locality = "Springfield"
            adminArea = "ON"
            countryName = "CA"
            setAddressLine(0, line)
            // Every place has latitude 1.0 and longitude 2.0, so a search pick stores latitude 1.0
            // whatever its name.
            latitude = 1.0
            longitude = 2.0
        }
    }

    private val app = RuntimeEnvironment.getApplication() as CoreApp
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * Lazy, so the activity starts at its first use; rows and fixes set up before then are already
     * in place when it does.
     */
    private val activity by lazy {
        Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }
    /**
     * Takes the first fragment, which is the list that HomeActivity adds.
     */
    private val list get() = activity.supportFragmentManager.fragments.first() as WeatherListFragment

    /**
     * Inserts off the main thread and joins, so the row exists before the call returns.
     */
    private fun save(page: String) = thread { app.coreComponent.weatherDao.insert(WeatherEntity().apply { pageIdentifier = page }) }.join()

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 301 times, 10 ms apart, about three seconds, running pending main-looper
        // work before each check. idle() returns Unit, so only done() decides.
        for (i in 0..300) if (shadowOf(getMainLooper()).idle() == Unit && done()) break else Thread.sleep(10)
    }

    private fun shown(rows: Int): List<String> {
        // If the count is never reached, the rows are read anyway once the polling ends.
        waitFor { list.binding.weatherlistRecyclerview.childCount == rows }
        return list.weatherListVal.map { "${it.mainName} ${it.secondaryName} ${it.address} ${it.latitude} ${it.pageIdentifier}" }
    }

    /**
     * Grants in the shadow app only when asked, delivers the result, and returns the action of the
     * next started activity, or null.
     */
    private fun answer(granted: Boolean): String? {
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Always sends two results, 0 for granted and -1 for denied, whatever the request's
        // length.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { if (granted) 0 else -1 })
        return shadowOf(activity).nextStartedActivity?.action
    }

    @Test
    fun listsThePagesPlaces() {
        save("weather")
        save("q")
        // Only the "weather" row shows; the "q" row belongs to another page.
        assertEquals(1, shown(1).size)
        assertEquals("Weather Add place", "${activity.title} ${list.binding.saveFabbutton.text}")
        save("weather")
        // A row added after the page is shown appears without restarting it.
        assertEquals(2, shown(2).size)
    }

    @Test
    fun savesTheLastKnownFix() {
        // The last known fix's latitude 4.5 is stored together with the shadow's "1 Front St"
        // address.
        locations.setLastKnownLocation("gps", Location("gps").apply { latitude = 4.5 })
        answer(true)
        assertEquals(listOf("Springfield ON, CA 1 Front St 4.5 weather"), shown(1))
    }

    @Test
    fun savesOneUpdateWithoutALastFix() {
        answer(true)
        // With no last fix, the first simulated fix is saved, and the listener is removed
        // afterwards.
        locations.simulateLocation(Location("gps"))
        assertEquals(1, shown(1).size)
        assertEquals(0, locations.locationUpdateListeners.size)
    }

    @Test
    fun savesNothingWhereNoAddressIsFound() {
        answer(true)
        locations.simulateLocation(Location("gps").apply { latitude = -1.0 })
        // Runs the grant path again directly; still no row is saved.
        CurrLocationPermissionResult(list).permissionGranted()
        assertEquals(0, shown(0).size)
    }

    @Test
    fun permissionRefusals() {
        // With no rationale flagged, the refusal counts as forever denied and opens the app's
        // settings page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", answer(false))
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION", true)
        // Once a rationale is wanted, the refusal no longer opens the settings page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", answer(false))
        assertEquals(0, shown(0).size)
    }

    @Test
    fun addsThePlacePickedInTheSearch() {
        list.binding.saveFabbutton.performClick()
        shadowOf(getMainLooper()).idle()
        // Home pops the first search page, so the next click opens a new one.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        list.binding.saveFabbutton.performClick()
        shadowOf(getMainLooper()).idle()
        val search = activity.supportFragmentManager.fragments.last().requireView()
        search.findViewById<SearchView>(R.id.search_view).setQuery("Springfield", true)
        // Picks the second geocoded row, whose address line and fixed latitude the next assertion
        // expects.
        search.findViewById<ListView>(R.id.places_list).performItemClick(null, 1, 0)
        assertEquals(listOf("Springfield ON, CA Springfield, MA 1.0 weather"), shown(1))
        // Only the list remains, so the search page was popped.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
