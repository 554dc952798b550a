package net.sytador.common.main;

public enum MainTab {
    /**
     * Keys are fixed strings; TODAYS keeps the apostrophe in "today'sview".
     */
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

    private static final u6.a_2 TAB_LOOKUP = u6.b_2.a(values());

}
