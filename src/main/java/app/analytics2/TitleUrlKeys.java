/*
 * Holds the title and url keys behind a singleton; only the title key has a getter, which returns
 * "title".
 */
package app.analytics2;

public final class TitleUrlKeys {
    public static final TitleUrlKeys INSTANCE = new TitleUrlKeys();
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";

    private TitleUrlKeys() {
    }

    public static final String getTitle() {
        return TITLE_KEY;
    }
}
