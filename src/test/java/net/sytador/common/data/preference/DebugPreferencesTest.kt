/*
 * A Robolectric test of DebugPreferences. applyServerMode sets the server addresses for staging or
 * live, and updateStagingMode recomputes isStagingMode from them. Each change is followed by
 * updateStagingMode before the flag is read.
 */
package net.sytador.common.data.preference

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Switching the servers between staging and live, as the developer screen does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugPreferencesTest {

    @Test
    fun stagingModeHoldsOnlyWhileEveryStagingServerIsSet() {
        val context = RuntimeEnvironment.getApplication()
        val debug = DebugPreferences.getInstance(context)

        debug.applyServerMode(true, context)
        debug.updateStagingMode()
        assertTrue(debug.isStagingMode)
        // Staging mode also rewrites the live_domain value kept in AppPreferences.
        assertEquals("https://stg-live.shop.example/", AppPreferences.getInstance(context).getRawValue("live_domain"))

        // Only the API address leaves staging, yet the flag turns false even though the other
        // servers are still set to staging.
        debug.setCurrentTestApi("http://localhost:8080/")
        debug.updateStagingMode()
        assertFalse(debug.isStagingMode)

        debug.applyServerMode(false, context)
        debug.updateStagingMode()
        assertFalse(debug.isStagingMode)
        // Live mode leaves the test web address as an empty string and puts the member URL at the
        // live address.
        assertEquals("", debug.currentTestWeb)
        assertEquals("https://member.shop.example", debug.currentTestMemberUrl)
    }
}
