/*
 * Holds the string keys used to label analytics event parameters and exposes them several ways:
 * private constants, instance getters reached through INSTANCE, public fields in two spellings and
 * static getters. Many aliases return the same constant, so changing one constant changes every
 * name that returns it.
 */
package app.analytics2;

public final class AnalyticsKeys {

    /**
     * Singleton that callers such as SearchEvent.buildParams use to reach the instance getters;
     * the private constructor prevents any other instance.
     */
    public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();

    private static final String FILTER_DATA_KEY = "filter_data";

    private static final String CAMP_URL_KEY = "camp_url";

    private static final String UID_KEY = "uid";

    public static final String CATEGORY_KEY = "category";

    public static final String ACTION_KEY = "action";

    public static final String LABEL_KEY = "label";

    private static final String TITLE_KEY = "title";

    private static final String VALUE_KEY = "value";

    private static final String TIMING_VALUE_KEY = "timingvalue";

    private static final String EMPTY_KEY = "";

    private static final String NON_INTERACTION_KEY = "ni";

    private static final String PROMO_ID_KEY = "promo_id";

    private static final String PROMO_NAME_KEY = "promo_nm";

    private static final String PROMO_CREATIVE_KEY = "promo_cr";

    private static final String PROMO_POSITION_KEY = "promo_ps";

    private static final String CURRENCY_CODE_KEY = "currencycode";

    private AnalyticsKeys() {
    }

    /**
     * Instance getters return the private constants one to one; getCATEGORY_KEY, getACTION_KEY and
     * getLABEL_KEY return values that are also public fields.
     */
    public final String getFILTER_DATA_KEY() {
        return FILTER_DATA_KEY;
    }

    public final String getCAMP_URL_KEY() {
        return CAMP_URL_KEY;
    }

    public final String getUID_KEY() {
        return UID_KEY;
    }

    public final String getCATEGORY_KEY() {
        return CATEGORY_KEY;
    }

    public final String getACTION_KEY() {
        return ACTION_KEY;
    }

    public final String getLABEL_KEY() {
        return LABEL_KEY;
    }

    public final String getTITLE_KEY() {
        return TITLE_KEY;
    }

    /**
     * The same keys under the names the callers use: fields for Kotlin callers, static getters
     * for Java callers (also reached through INSTANCE) and the key functions of the home screen.
     */
    public static final String category = CATEGORY_KEY;
    public static final String action = ACTION_KEY;
    public static final String label = LABEL_KEY;
    public static final String title = TITLE_KEY;
    public static final String uid = UID_KEY;
    /**
     * currencyCode is the only public way to read CURRENCY_CODE_KEY; no getter returns it.
     */
    public static final String currencyCode = CURRENCY_CODE_KEY;
    /**
     * The upper-case aliases hold the same values as the lower-case ones above, so CATEGORY and
     * category are both "category".
     */
    public static final String CATEGORY = CATEGORY_KEY;
    public static final String ACTION = ACTION_KEY;
    public static final String LABEL = LABEL_KEY;

    public static String getCategory() {
        return CATEGORY_KEY;
    }

    public static String getAction() {
        return ACTION_KEY;
    }

    public static String getLabel() {
        return LABEL_KEY;
    }

    public static String getTitle() {
        return TITLE_KEY;
    }

    public static String getCampUrl() {
        return CAMP_URL_KEY;
    }

    public static String getFilterData() {
        return FILTER_DATA_KEY;
    }

    public static String categoryKey() {
        return CATEGORY_KEY;
    }

    /**
     * areaKey returns the action key, so an area value is stored under "action".
     */
    public static String areaKey() {
        return ACTION_KEY;
    }

    public static String labelKey() {
        return LABEL_KEY;
    }

    /**
     * The event*Key functions map page, area and label onto the category, action and label keys,
     * so eventPageKey returns "category".
     */
    public static String eventPageKey() {
        return CATEGORY_KEY;
    }

    public static String eventAreaKey() {
        return ACTION_KEY;
    }

    public static String eventLabelKey() {
        return LABEL_KEY;
    }
}
