/*
 * Checks setFormattedCount on a TextView: the number is grouped by thousands and placed where %s
 * stands in the pattern. The default locale is set to US before each test and restored after,
 * because the grouping separator follows the default locale.
 */
package app.image

import android.widget.TextView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The pick tooltip's count: grouped in threes and put into the message pattern. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattedCountTest {
    private val previous = Locale.getDefault()

    @Before
    fun useUsGrouping() = Locale.setDefault(Locale.US)

    @After
    fun restore() = Locale.setDefault(previous)

    @Test
    fun countIsGroupedInThreesInsideThePattern() {
        val view = TextView(RuntimeEnvironment.getApplication())

        // 1234567 gets two separators, "1,234,567". 999 has only three digits and gets none.
        view.setFormattedCount(1234567, "%s picks")
        assertEquals("1,234,567 picks", view.text.toString())

        view.setFormattedCount(999, "%s picks")
        assertEquals("999 picks", view.text.toString())
    }
}
