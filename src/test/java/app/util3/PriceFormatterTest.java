/*
 * Checks PriceFormatter and CountParser on the text prices and counts the server sends. Prices are
 * grouped in threes with a yen sign, and trailing fractional zeros are dropped. Missing input
 * gives null or an empty string depending on the method, and non-numeric price text throws. Counts
 * are read leniently: separators and surrounding spaces are accepted, while unparsable text and
 * null give 0.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void formatsPriceTextWithGroupingAndYen() {
        assertEquals("1,234,567円", PriceFormatter.format("1234567"));
        assertEquals("980円", PriceFormatter.format(980));
        // "1234.50" keeps one decimal. This shows that only the trailing zero is dropped, not the
        // fraction.
        assertEquals("1,234.5円", PriceFormatter.format("1234.50"));
    }

    @Test
    public void priceOnlyHasNoUnitAndEmptyForMissing() {
        assertEquals("12,000", PriceFormatter.getFormattedPriceOnly(Locale.JAPAN, "12000"));
        assertEquals("", PriceFormatter.getFormattedPriceOnly(Locale.JAPAN, null));
    }

    @Test
    public void missingPriceGivesNullOrEmpty() {
        assertNull(PriceFormatter.format((String) null));
        assertEquals("", PriceFormatter.formatPrice(null));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNoNumberThrowsForTheCallerToShowIt() {
        PriceFormatter.format("free");
    }

    @Test
    public void countsReadLenientlyFromServerText() {
        assertEquals(1500, CountParser.parseCount("1,500"));
        assertEquals(3, CountParser.parse(" 3.0 "));
        assertEquals(0, CountParser.parseCount("abc"));
        assertEquals(0, CountParser.toInt(null));
        // 5,000,000,000 is beyond the Int range, so parseLong is the method for counts this large.
        assertEquals(5_000_000_000L, CountParser.parseLong("5000000000"));
    }
}
