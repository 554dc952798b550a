package app.analytics2;

/**
 * Single shared instance; its getters are instance methods, so callers reach them through
 * INSTANCE, as SearchEvent does.
 */
public final class AnalyticsKeys {

    public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();

    /**
     * These values are the exact key strings placed in analytics parameter maps, so changing one
     * changes the keys that are sent.
     */
    private static final String FILTER_DATA_KEY = "filter_data";

    private static final String CAMP_URL_KEY = "camp_url";

    private static final String UID_KEY = "uid";

    private static final String CATEGORY_KEY = "category";

    private static final String ACTION_KEY = "action";

    private static final String LABEL_KEY = "label";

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

    public final String getFILTER_DATA_KEY() {
        return FILTER_DATA_KEY;
    }

    public final String getCAMP_URL_KEY() {
        return CAMP_URL_KEY;
    }

    public final String getUID_KEY() {
        return UID_KEY;
    }

    /**
     * SearchEvent builds its maps from the category, action and label getters only.
     */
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
}
