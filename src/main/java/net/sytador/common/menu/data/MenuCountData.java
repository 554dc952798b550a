/*
 * Turns the item counts of a MyItemCountData4 into badge strings for the menu. Large values are
 * capped, and missing data or a missing count shows as "0".
 */
package net.sytador.common.menu.data;

import java.util.Locale;

import net.sytador.common.data.models.jsonentity.MyItemCountData4;

public class MenuCountData {

    private MyItemCountData4 mData;

    public MenuCountData(MyItemCountData4 data) {
        mData = data;
    }

    public String getCouponCounts() {
        if (mData == null || mData.couponCount() == null) {
            return "0";
        }
        int couponCount = mData.couponCount();
        // Counts of 100 or more show as "99+", while 42 shows as "42". The message and shopping
        // counts follow the same rule.
        if (couponCount >= 100) {
            return "99+";
        } else {
            return String.valueOf(couponCount);
        }
    }

    public String getLogEventValue(int position) {
        // Position 3 gives "menu_popup_0_3". Locale.US keeps the digits ASCII whatever the device
        // locale is.
        return String.format(Locale.US, "menu_popup_0_%d", position);
    }

    public String getMessageCounts() {
        if (mData == null || mData.messageCount() == null) {
            return "0";
        }
        int messageCount = mData.messageCount();
        if (messageCount >= 100) {
            return "99+";
        } else {
            return String.valueOf(messageCount);
        }
    }

    public String getQPointCounts() {
        if (mData == null || mData.qPointCount() == null) {
            return "0";
        }
        Integer qPointCount = mData.qPointCount();
        // Points use a cap of 10000 and US digit grouping: 1234 gives "1,234" and 10000 gives
        // "9,999+".
        if (qPointCount >= 10000) {
            return "9,999+";
        } else {
            return String.format(Locale.US, "%,d", qPointCount);
        }
    }

    public String getShoppingCounts() {
        if (mData == null || mData.shoppingCount() == null) {
            return "0";
        }
        int shoppingCount = mData.shoppingCount();
        if (shoppingCount >= 100) {
            return "99+";
        } else {
            return String.valueOf(shoppingCount);
        }
    }
}
