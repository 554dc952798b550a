/*
 * A Robolectric test of how AppPreferences keeps the web server list: a new address is appended, a
 * repeated one moves to the end, and removing an entry returns the resulting list.
 */
package net.sytador.common.data.preference

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The server change screen's address lists, kept in AppPreferences over the built-in lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {
    private val live = "https://m.shop.example"
    private val staging = "https://staging-www.shop.example"
    private val local = "http://localhost:8080"

    @Test
    fun addedAddressGoesLastAndTheBuiltInListComesBackWhenTheStoredOneShrinks() {
        val prefs = AppPreferences.createInstance(RuntimeEnvironment.getApplication())
        assertEquals(listOf(live, staging), prefs.webServerUrls.toList())

        prefs.addWebServerUrl(local)
        prefs.addWebServerUrl(live)
        // Worked through: [live, staging] plus local gives [live, staging, local]; adding live
        // again drops its earlier place, giving [staging, local, live].
        assertEquals(listOf(staging, local, live), prefs.webServerUrls.toList())

        assertEquals(listOf(local, live), prefs.removeWebServerUrl(staging).toList())
        // Removing local from [local, live] would leave one address; the built-in [live, staging]
        // is returned instead.
        assertEquals(listOf(live, staging), prefs.removeWebServerUrl(local).toList())
        // the API list is kept apart from the web list
        assertEquals(2, prefs.apiServerUrls.size)
    }
}
