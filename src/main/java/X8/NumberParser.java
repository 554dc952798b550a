package X8;

/**
 * Reads the counts that the search API sends as text. Null, empty or non-numeric text reads as 0.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
