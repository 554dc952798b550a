/*
 * Handles taps on the top tab bar. Selecting a tab moves the pager to that tab's page, refreshes
 * the active icon image, logs analytics, marks the host activity's currentCategory as "tab" and
 * activates that fragment's bar. Reselecting realigns the pager if it shows another tab's page,
 * and unselecting restores the default icon. Tab indexes are compared with pager positions through
 * getItemViewType, and pager targets come from findPosition. Exceptions in select and reselect are
 * logged rather than thrown.
 */
package tabs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util2.TabMenuImageCache;

import net.sytador.common.R;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.main.MenuPagerAdapter;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import app.context.ContextUtils;

import app.analytics2.AnalyticsEventBuilder;

import analytics2.AnalyticsLogger;

import logging.Logger;

/**
 * @Description GNB 선택/비선택 리스너
 */

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    ViewPager viewPager;
    MenuPagerAdapter menuManager;
    Context context;
    /**
     * Reassigned on each select and unselect before showActiveImage reads it, so image loads
     * target the tab being handled.
     */
    private ImageView activeIcon;
    AnalyticsLogger analyticsTracker;

    public TabSelectionListener(ViewPager viewPager, MenuPagerAdapter menuManager, Context context, AnalyticsLogger analyticsTracker) {
        this.context = ContextUtils.unwrap(context);
        this.viewPager = viewPager;
        this.menuManager = menuManager;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            int currentPosition = viewPager.getCurrentItem();
            int newPosition = tab.getPosition();

            // Reselecting can still find the pager on another tab's page. For example, reselecting
            // tab 3 while the current page has view type 1 jumps, without animation, to
            // findPosition(3, current).
            if (newPosition != menuManager.getItemViewType(currentPosition)) {
                int key = menuManager.findPosition(newPosition, currentPosition);

                viewPager.setCurrentItem(key, false);

            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            View selectedView = tab.getCustomView();

            activeIcon = selectedView.findViewById(R.id.tab_active_image);

            int currentPosition = viewPager.getCurrentItem();

            int newPosition = tab.getPosition();

            // Only a visible active icon gets the remote image; an empty URL leaves it unchanged.
            if (activeIcon.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(menuManager.getItems().get(newPosition).getActiveImageUrl())) {
                    showActiveImage(menuManager.getItems().get(newPosition).getActiveImageUrl(), menuManager.getItems().get(newPosition).getDisplayEnd());
                }
            }

            if (newPosition != menuManager.getItemViewType(currentPosition)) { //To avoid duplicate selection on current and new position.

                ((ShoppingMainActivity) context).hidePromotionFragment();
                ((ShoppingMainActivity) context).currentCategory = "tab";

                // currentCategory is set first, so the onPageSelected this jump fires sees "tab"
                // and leaves this tab's fragment to the call below.
                viewPager.setCurrentItem(menuManager.findPosition(newPosition, currentPosition), false);

                analyticsTracker.logCustomEvent(context, "common_action", "top_menu_" + tab.getPosition());

                // A null title is sent as an empty string, so the event builder never receives
                // null.
                String gnbTitle = menuManager.getTitleJAAt(newPosition);
                if (gnbTitle == null) {
                    gnbTitle = "";
                }
                analyticsTracker.sendGaEvent(AnalyticsEventBuilder.buildGnbEvent(gnbTitle), "");

                ((MainScrollCallback) menuManager.getItem(newPosition)).onBarStateChanged(true, 0);
            }

            ((ShoppingMainActivity) context).reloadRecentHistory();

        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void showActiveImage(String url, String displayEnd) {
        TabMenuImageCache tabImageCache = new TabMenuImageCache();

        tabImageCache.loadTabImage(context, url, activeIcon, displayEnd);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View selectedView = tab.getCustomView();

        activeIcon = selectedView.findViewById(R.id.tab_active_image);

        // The modulo wraps tab positions beyond the item count; for example, tab 7 with 5 items
        // reads item 2. An empty item list makes this throw ArithmeticException, and no catch
        // surrounds this callback.
        int newPosition = tab.getPosition() % menuManager.getItems().size();

        MenuData menuData = menuManager.getItems().get(newPosition);

        if (activeIcon.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(menuData.getDefaultImageUrl())) {
                // showActiveImage is reused to load the default image into the same icon.
                showActiveImage(menuData.getDefaultImageUrl(), menuData.getDisplayEnd());
            }
        }

    }

}
