/*
 * Holds distinct int codes for list row types, running from 0 to 22 and grouped under the headings
 * below; each value must stay unique for a switch on them to tell rows apart.
 */
package net.sytador.common.menu;

public class ViewType {
    public static final int MY_INFO = 0;
    public static final int CATEOGRY_TITLE = 1;
    public static final int GROUP = 2;
    public static final int GROUP_CATE = 3;
    public static final int CATEGORY = 4;
    public static final int TODAYS = 5;
    public static final int BANNER = 6;
    public static final int OTHERS = 7;
    public static final int CATEGORY_HEADER = 8;
    public static final int OTHERS_BOTTOM = 9;

    /* 상품분류 */
    public static final int GROUP_CATEGORY_LIST = 10;
    public static final int GROUP_EMPTY = 11;

    /* 상품탭 */
    public static final int MENU_TAB = 12;
    /**
     * Numbering jumps here, leaving 14 and 16 unassigned between the shop codes.
     */
    public static final int MENU_SHOP_WISH = 13;
    public static final int MENU_SHOP_SEARCH = 15;
    public static final int MENU_SHOP_TITLE = 17;
    public static final int MENU_SHOP_ABC = 18;
    public static final int MENU_SHOP_STYLE = 19;
    public static final int MENU_SHOP_LIST = 20;
    public static final int MENU_SHOP_NO_LIST = 21;
    public static final int MENU_SHOP_ERROR = 22;


}
