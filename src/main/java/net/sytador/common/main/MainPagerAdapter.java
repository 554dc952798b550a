/*
 * Turns a list of menu entries into pager pages and tab labels. updateMenuItems stores the list,
 * then either keeps the existing fragments keyed by each entry's action or builds new ones through
 * createFragments, and then calls notifyDataSetChanged. getItem reads the action at a position
 * from the stored list and looks it up in the action-keyed map, so the list and the map must stay
 * in step. Because getItemPosition answers POSITION_NONE, each data change makes the pager ask
 * getItem again for every page.
 */
package net.sytador.common.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;
import app.util2.UrlBuilder;
import logging.Logger;
import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.data.models.menu.MenuData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.main.TimeSale.TimeSaleFragment;
import net.sytador.common.main.beauty.BeautyFragment1;
import net.sytador.common.main.velravex.VelraVexFragment;
import net.sytador.common.main.fragments.BestSellerFragment2;
import net.sytador.common.main.fragments.MainDealFragment2;
import net.sytador.common.main.fragments.MainWebFragment;
import net.sytador.common.main.fragments.PromotionFragment;
import net.sytador.common.main.home.HomeFragment;
import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment;
import net.sytador.common.views.PagerSlidingTabStrip;

public class MainPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TabProvider {
    /**
     * Kept by reference from the last updateMenuItems call; getItem and both title methods index
     * into it by position.
     */
    private List<MenuData> menuItems;
    /**
     * Holds one fragment per distinct action string, so entries sharing an action share one
     * fragment and getCount can be smaller than the menu list.
     */
    private HashMap<String, Fragment> fragmentsByAction;
    private Context context;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the selected page's fragment reaches RESUMED; the others stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentsByAction = new HashMap<>();
    }

    /**
     * Called from updateMenuItems only when the new list is as long as the map. Each entry keeps
     * the fragment already stored under its action, a new action gets a freshly built fragment,
     * and fragments whose action no longer appears leave the map. A null or empty list leaves the
     * map untouched.
     */
    private void reuseFragments(List<MenuData> menuData) {
        int newSize = menuData != null ? menuData.size() : 0;
        if (newSize > 0) {
            // The copy is read from while the live map is cleared and refilled.
            HashMap<String, Fragment> existedFragments = new HashMap<>(fragmentsByAction);
            fragmentsByAction.clear();
            for (int i = 0; i < newSize; i++) {
                String action = menuData.get(i).getAction();
                Fragment existed = existedFragments.get(action);
                if (existed != null) {
                    fragmentsByAction.put(action, existed);
                } else {
                    createFragments(Collections.singletonList(menuData.get(i)));
                }
            }
        }
    }

    /**
     * Adds one fragment per entry, chosen by its action, without clearing the map first; paired
     * case labels are aliases for the same kind of page. An action must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    private void createFragments(List<MenuData> menuData) {
        int newSize = menuData != null ? menuData.size() : 0;
        if (newSize > 0) {
            for (int i = 0; i < newSize; i++) {
                String action = menuData.get(i).getAction();
                // Used only as the web page title in the default branch.
                String titleJP = menuData.get(i).getTitleJA();
                switch (action) {
                    case "qoo10://home":
                        Fragment homeFragment = HomeFragment.newInstance();
                        fragmentsByAction.put(action, homeFragment);
                        break;
                    case "qoo10://WelteNorHome":
                        Fragment weltenorFragment = WelteNorMainFragment.Companion.newInstance();
                        fragmentsByAction.put(action, weltenorFragment);
                        break;
                    case "qoo10://bestseller":
                    case "qoo10://GetSectionBestSellerPage":
                        // Both aliases pass the same fixed section name; only the map key differs.
                        fragmentsByAction.put(action, BestSellerFragment2.Companion.newInstance("GetSectionBestSellerPage", null));
                        break;
                    case "qoo10://timesale":
                    case "qoo10://GetSectionPageTimeSale":
                        fragmentsByAction.put(action, TimeSaleFragment.newInstance(null, null));
                        break;
                    case "qoo10://onedaychance":
                    case "qoo10://GetOneDayChanceMobileAPI":
                        // The action itself is passed as well, so each alias keeps its own value
                        // inside the fragment.
                        fragmentsByAction.put(action, MainDealFragment2.Companion.newInstance("GetOneDayChanceMobileAPI", action, true));
                        break;
                    case "qoo10://dailydeal":
                    case "qoo10://GetSectionPageDailyDeal":
                        fragmentsByAction.put(action, MainDealFragment2.Companion.newInstance("GetSectionPageDailyDeal", action, true));
                        break;
                    case "qoo10://newarrivalgoods":
                    case "qoo10://GetSectionPageNewArrival":
                        fragmentsByAction.put(action, MainDealFragment2.Companion.newInstance("GetSectionPageNewArrival", action, true));
                        break;
                    case "qoo10://groupbuy":
                    case "qoo10://GetSectionPageGroupBuy":
                        fragmentsByAction.put(action, MainDealFragment2.Companion.newInstance("GetSectionPageGroupBuy", action, true));
                        break;
                    case "qoo10://TodaysMega":
                    case "qoo10://TodaysMegapo":
                        fragmentsByAction.put(action, PromotionFragment.newInstance("GetPromotionHomeItems", action));
                        break;
                    case "qoo10://GetSectionGroup?ctg=1": // same as GetSectionWomanFashionGroup
                    case "qoo10://GetSectionWomanFashionGroup":
                        fragmentsByAction.put(action, BeautyFragment1.newInstance("1", null, "GetSectionWomanFashionGroup"));
                        break;
                    case "qoo10://GetSectionGroup?ctg=2": // same as GetSectionBeautyGroup2
                    case "qoo10://GetSectionBeautyGroup2":
                        fragmentsByAction.put(action, BeautyFragment1.newInstance("2", null, "GetSectionBeautyGroup2"));
                        break;
                    case "qoo10://GetVelraVexHome":
                    case "qoo10://GetSupplementHubHome":
                        // Receives the action with the custom-scheme prefix removed, so each alias
                        // passes a different value.
                        fragmentsByAction.put(action, VelraVexFragment.newInstance(UrlBuilder.Companion.stripPrefix(action, "qoo10://")));
                        break;
                    default:
                        // Web addresses are first resolved against the module URL mapping in
                        // AppInitializer.resourceInfo.
                        if (action.startsWith("https://")) {
                            String nativeUrl = AppUtils.resolveNativeUrl(AppInitializer.resourceInfo.getModule_url_mapping(), action);
                            // Two special-page paths become native promotion pages, but only when
                            // the mapping resolves them to the matching native action; any other
                            // web address, or a mismatch, opens a web page fragment.
                            if (action.contains("/gmkt.inc/Mobile/Special/TodaysMegawari.aspx") && nativeUrl.equals("qoo10://TodaysMega")) {
                                fragmentsByAction.put(action, PromotionFragment.newInstance("GetPromotionHomeItems", "qoo10://TodaysMega"));
                            } else if (action.contains("/gmkt.inc/Mobile/Special/TodaysMegapo.aspx") && nativeUrl.equals("qoo10://TodaysMegapo")) {
                                fragmentsByAction.put(action, PromotionFragment.newInstance("GetPromotionHomeItems", "qoo10://TodaysMegapo"));
                            } else {
                                fragmentsByAction.put(action, MainWebFragment.Companion.newInstance(action, action, true, titleJP));
                            }
                        } else {
                            // Other custom-scheme actions build a deal page: replace strips the
                            // scheme prefix, so an action ending in GetSectionPageXyz passes
                            // GetSectionPageXyz as the section name.
                            fragmentsByAction.put(action, MainDealFragment2.Companion.newInstance(action.replace("qoo10://", ""), action, true));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Counts map entries, not menu entries; the two differ when actions repeat.
        return fragmentsByAction != null ? fragmentsByAction.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty map is rebuilt from the stored list before the lookup.
        if (fragmentsByAction == null || fragmentsByAction.size() == 0) {
            updateMenuItems(menuItems);
        }
        // With no stored list the lookup uses the home action's key; a position past the list
        // makes get throw IndexOutOfBoundsException.
        return fragmentsByAction.get(menuItems != null ? menuItems.get(position).getAction() : "qoo10://home");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (menuItems != null && menuItems.size() > position) {
            MenuData menuData = menuItems.get(position);
            // Localised by the language type stored in AppPreferences; positions past the list
            // fall back to the pager default.
            return menuData.getTitle(AppPreferences.getInstance(context).getLanguageType());
        }
        return super.getPageTitle(position);
    }

    @Override
    public View createTabView(ViewGroup container, int position) {
        // Each tab gets a fresh copy of the same label layout, returned without being attached to
        // container.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.main_tab_label, container, false);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so after notifyDataSetChanged the pager removes each page
        // and calls getItem again, which may hand back the same reused fragment.
        return POSITION_NONE;
    }

    public void updateMenuItems(List<MenuData> menuData) {
        menuItems = menuData;
        // Instances are reused only when the entry count is unchanged. Any size change falls
        // through to createFragments, which rebuilds the map with fresh fragments.
        if (fragmentsByAction.size() > 0 && fragmentsByAction.size() == menuData.size()) {
            reuseFragments(menuData);
        } else {
            fragmentsByAction.clear();
            createFragments(menuData);
        }
        // Without this call the pager keeps showing the old page set.
        notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(View tab, int position) {

    }

    @Override
    public void onTabReselected(View tab, int position) {

    }

    @Override
    public List<MenuData> getTabItems() {
        // Returns the stored list itself, not a copy.
        return menuItems;
    }

    @Override
    public String getTabTitle(int position) {
        if (menuItems != null && menuItems.size() > position) {
            MenuData menuData = menuItems.get(position);
            try {
                // The English title is used whenever it is set, whatever language is chosen; the
                // localised title is used only when it is null.
                if (menuData.getTitleEN() != null) {
                    return menuData.getTitleEN();
                } else {
                    return menuData.getTitle(AppPreferences.getInstance(context).getLanguageType());
                }
            } catch (Exception e) {
                // A failure while reading the title gives an empty label instead of propagating,
                // as does an index past the list.
                Logger.d(e);
                return "";
            }
        }
        return "";
    }
}
