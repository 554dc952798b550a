/*
 * Reacts to swipes of a paged menu. When a page is selected, it selects the matching tab and tells
 * each enabled menu fragment whether its bar is the active one. When a scroll settles, it may log
 * a flicking analytics event, and it hides the activity's promotion view on every scroll state
 * change. Pager positions map to tab indexes through getItemViewType. It shares the host
 * activity's currentCategory flag with the tab listener: "tab" marks a selection that came from a
 * tab tap, and this listener resets it to "page". Failures are logged, not thrown.
 */
package tabs;

import android.app.Application;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.main.ItemProvider;
import net.sytador.common.main.MainScrollCallback;
import net.sytador.common.main.MenuPagerAdapter;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

import app.context.ContextUtils;

import analytics2.AnalyticsLogger;

import logging.Logger;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    int lastSelectedPosition;
    private ItemProvider menuManager;
    ViewPager viewPager;
    private TabLayout tabLayout;
    private Context appContext;
    Application application;
    AnalyticsLogger analyticsTracker;
    /**
     * While true, a settling scroll is logged as flicking. Every scroll state change sets it back
     * to true, so passing false to setSkipFlickTracking silences only the next state change.
     */
    private boolean skipFlickTracking = true;

    public PageChangeListener(Context context, TabLayout tabLayout,
                              ItemProvider menuManager,
                              Application application,
                              ViewPager viewPager,
                              AnalyticsLogger analyticsTracker) {
        appContext = ContextUtils.unwrap(context);
        this.tabLayout = tabLayout;
        this.menuManager = menuManager;
        lastSelectedPosition = -1;
        this.application = application;
        this.viewPager = viewPager;
        this.analyticsTracker = analyticsTracker;
    }

    public void setSkipFlickTracking(boolean value) {
        this.skipFlickTracking = value;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int newPosition) {
        try {
            // Page positions map to tab indexes through getItemViewType; for example, page 7 with
            // view type 2 selects tab 2.
            TabLayout.Tab tab = tabLayout.getTabAt(menuManager.getItemViewType(newPosition));
            if (tab != null) {
                tab.select();
            }
            int tabCount = menuManager.getItems().size();
            if (tabCount > 0) {
                for (int i = 0; i < tabCount; i++) {
                    if (((MenuPagerAdapter) menuManager).isTabEnabled(i) == false) {
                        continue;
                    }

                    MainScrollCallback fragment = (MainScrollCallback) ((MenuPagerAdapter) menuManager).getItem(i);
                    // After a tab tap, the selected fragment is skipped, since the tab listener
                    // already called onBarStateChanged(true, 0) on it.
                    if ("tab".equalsIgnoreCase(((ShoppingMainActivity) appContext).currentCategory)) {
                        // menuManager.getItemViewType(newPosition) 상단 GNB 선택된 포지션 번호값 <-> i >> menu위치값과 맞추기 위한 조건식
                        if (menuManager.getItemViewType(newPosition) == i) {
                            continue;
                        }
                    }

                    // 선택되어야하는 탭메뉴, 비선택되어야하는 탭메뉴 처리.
                    fragment.onBarStateChanged((menuManager.getItemViewType(newPosition) == i), 2000);
                }

                ((ShoppingMainActivity) appContext).currentCategory = "page";
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            if (state == ViewPager.SCROLL_STATE_SETTLING && skipFlickTracking) {
                int currentTabIndex = menuManager.getItemViewType(viewPager.getCurrentItem());
                analyticsTracker.logCustomEvent(application, "common_action", "top_menu_flicking_" + currentTabIndex);
            }
            skipFlickTracking = true;
            ((ShoppingMainActivity) appContext).hidePromotionFragment();
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
