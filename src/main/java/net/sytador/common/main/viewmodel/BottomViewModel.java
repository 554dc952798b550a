/*
 * Routes bottom tab-bar clicks. For a tab other than the stored current tab, it looks up that
 * tab's URL from the ConfigManager singleton, logs a common_action event tagged with a tab index,
 * and hands the URL to the shared ClickViewModel. Clicking Home while Home is current sends a
 * fixed home-to-home link instead. currentTab is only set by the constructor, so every comparison
 * is against the default tab passed in.
 */
package net.sytador.common.main.viewmodel;

import android.content.Context;

import app.util2.ConfigManager;

import analytics2.AnalyticsLogger;

import net.sytador.common.main.MainTab;

public class BottomViewModel {

    private ClickViewModel mClickModel;
    private MainTab currentTab;
    private AnalyticsLogger analyticsManager;

    public BottomViewModel(ClickViewModel clickModel
            , MainTab defaultTab
            , AnalyticsLogger analyticsManager) {
        this.mClickModel = clickModel;
        this.currentTab = defaultTab;
        this.analyticsManager = analyticsManager;
    }

    public MainTab getCurrentTab() {
        return currentTab;
    }

    /**
     * The index is not the enum order: Home 0, Menu 1, Wish 2, My 3. For example, tapping WISH
     * from HOME logs "tabbar_2_" followed by the screen category. A tab outside these four keeps
     * an empty url and index -1, so "tabbar_-1_..." is logged and the empty URL is passed on.
     */
    public void onTabClick(Context context, MainTab tab) {
        if (currentTab != tab) {
            String url = "";
            int index = -1;
            if (tab == MainTab.HOME) {
                url = ConfigManager.getInstance().getHomeUrl();
                index = 0;
            } else if (tab == MainTab.WISH) {
                url = ConfigManager.getInstance().getWishUrl();
                index = 2;
            } else if (tab == MainTab.MY) {
                url = ConfigManager.getInstance().getMyUrl(context);
                index = 3;
            } else if (tab == MainTab.MENU) {
                url = ConfigManager.getInstance().getMenuUrl();
                index = 1;
            }

            analyticsManager.logCustomEvent(context, "common_action", "tabbar_" + index + "_" + analyticsManager.getScreenCategory());
            mClickModel.onClick(url);
        } else {
            // Only HOME reacts to a repeated click; re-clicking any other current tab logs nothing
            // and opens nothing.
            if (currentTab == MainTab.HOME && tab == MainTab.HOME) {
                analyticsManager.logCustomEvent(context, "common_action", "tabbar_0" + "_" + analyticsManager.getScreenCategory());
                mClickModel.onClick("qoo10://HomeToHome");
            }
        }
    }
}
