package text.kana;

import java.text.Normalizer;

/**
 * Character tests and the one-character conversion KanaConverter builds on: half-width katakana are
 * the block U+FF61-U+FF9F (punctuation, kana, the voicing marks).
 */
public abstract class KanaChecks {

    public static boolean isHalfWidthKana(char c) {
        return c >= '\uFF61' && c <= '\uFF9F';
    }

    /** Whether a text whose first character is c is written in half-width kana. */
    public static boolean startsWithHalfWidthKana(char c) {
        return isHalfWidthKana(c);
    }

    /**
     * The full-width form of a half-width character (compatibility mapping); a character without
     * a one-character full-width form stays as it is.
     */
    public static char toFullWidthChar(char c) {
        if (!isHalfWidthKana(c)) {
            return c;
        }
        String full = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);
        return full.length() == 1 ? full.charAt(0) : c;
    }
}
