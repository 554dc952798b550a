/*
 * Tabs of the main screen. Each constant carries a fixed string key, which getKey returns.
 */
package net.sytador.common.main;

public enum MainTab {
    HOME("home"),
    MENU("category"),
    WISH("wishlist"),
    MY("my"),
    TODAYS("today'sview"),
    MOVE("move");

    private final String key;

    MainTab(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Entries list built from values(), holding the constants in declaration order.
     */
    private static final kotlin.enums.EnumEntries TAB_LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
