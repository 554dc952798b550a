package app.util2;

import u6.a_2;
import u6.b_2;

/**
 * The static lookup is built from values() when the class loads.
 */
public enum ImageScaleType {
    NONE,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER
    ;

    private static final a_2 lookup;

    static {
        lookup = b_2.a(values());
    }

}
