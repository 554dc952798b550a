/*
 * Holds the menu list for the main pager, maps pager positions onto menu items, and creates each
 * tab's fragment from the item's action string on first request. setMenuItems rebuilds menu items,
 * their lowercase keys and the per-item position lists together, so they share one index.
 * Fragments stay cached by English title until cleared. With more than three items the page count
 * is multiplied so swiping seems endless, and the start position sits in the middle of that range.
 * The adapter records live page positions through addPositionIndex and removeAndCheckEmpty to know
 * when a tab's shared fragment may be removed.
 */
package net.sytador.common.main

import androidx.fragment.app.Fragment
import logging.Logger as Log2
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.main.TimeSale.TimeSaleFragment
import net.sytador.common.main.beauty.BeautyFragment1
import net.sytador.common.main.velravex.VelraVexFragment
import net.sytador.common.main.fragments.BestSellerFragment
import net.sytador.common.main.fragments.MainDealFragment2
import net.sytador.common.main.fragments.MainWebFragment
import net.sytador.common.main.fragments.PromotionFragment
import net.sytador.common.main.home.HomeFragment
import net.sytador.common.shopping.weltenor.presentation.views.main.WelteNorMainFragment
import app.util2.AppUtils
import app.util2.UrlBuilder
import java.util.Locale

/**
 * Caches one fragment per menu item, keyed by its English title.
 * Logical index = position % menu count; 0 when there are no items.
 */
class TabFragmentCache : ItemProvider, MainFragmentProvider {

    // ==================== Data ====================
    private val menuItems = ArrayList<MenuData>()
    /**
     * Keyed by titleEN exactly as given, not by the lowercase form in menuKeys. setMenuItems does
     * not clear it, so fragments survive a menu refresh when titles stay the same.
     */
    private val fragmentCache = HashMap<String, Fragment>()
    /**
     * For each logical index, the page positions currently instantiated for it, newest first
     * because the adapter inserts at index 0.
     */
    private val positionIndices: HashMap<Int, ArrayList<Int>> = HashMap()
    /**
     * Lowercase English titles in the same order as menuItems, so an index into one list is valid
     * for the other.
     */
    private val menuKeys = ArrayList<String>()

    // ==================== Config ====================
    private val LOOPING_MULTIPLIER = 1000
    /**
     * Looping needs more than three items; for example, 3 items give a count of 3, while 4 items
     * give 4000.
     */
    private val isLooping: Boolean
        get() = menuItems.size > 3

    // ==================== Helpers ====================
    fun getHomeIndex(): Int {
        // Returns 0 when there is no home key, so the first tab serves as home.
        return if (menuKeys.contains("home")) menuKeys.indexOf("home") else 0
    }

    fun setMenuItems(items: List<MenuData>?) {
        menuItems.clear()
        menuKeys.clear()

        // Items without an English title, or whose lowercase title repeats an earlier one, are
        // dropped; for example, "Home" followed by "HOME" keeps only the first.
        items?.forEach { menu ->
            val key = menu.titleEN?.lowercase(Locale.US)
            if (key != null && !menuKeys.contains(key)) {
                menuKeys.add(key)
                menuItems.add(menu)
            }
        }

        // Every position list starts empty again, so positions recorded under the old menu are
        // lost.
        positionIndices.clear()
        repeat(menuItems.size) { idx ->
            positionIndices[idx] = arrayListOf()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val size = menuItems.size
        return if (size == 0) 0 else position % size
    }

    /**
     * With no menu, every position counts as home; a failure such as an out-of-range index is
     * logged and gives false. For example, with keys [best, home, sale], position 4 maps to 4 % 3
     * = 1, which is home.
     */
    fun isHomeTab(position: Int): Boolean = runCatching {
        if (menuKeys.isEmpty()) true
        else if (menuKeys.contains("home")) menuKeys[getItemViewType(position)] == "home"
        else getItemViewType(position) == 0
    }.onFailure { e -> Log2.d(e) }.getOrElse { false }

    override fun getItems(): List<MenuData> = ArrayList(menuItems)

    fun addPositionIndex(logicalIndex: Int, position: Int, index: Int) {
        // This is ArrayList.add(index, element): the second argument is the insertion slot and the
        // third is the value stored; unknown logical indices are ignored.
        positionIndices[logicalIndex]?.add(position, index)
    }

    fun removeAndCheckEmpty(logicalIndex: Int, position: Int?): Boolean {
        if (position != null) {
            // Removes the first entry equal to this page position, not the entry at that slot.
            positionIndices[logicalIndex]?.remove(position)
        }
        val list = positionIndices[logicalIndex]
        // A missing list also counts as empty, which lets the caller remove the fragment.
        return list == null || list.isEmpty()
    }

    val itemCount: Int
        get() {
            val size = menuItems.size
            return if (isLooping) size * LOOPING_MULTIPLIER else size
        }

    fun findPosition(logicalIndex: Int, position: Int): Int {
        val indices = positionIndices[logicalIndex]
        // Prefers the last stored position, which is the oldest still live since positions are
        // inserted at the front. Otherwise it computes this tab's page within the same block of
        // menu-size pages: with 5 items, tab 2 and position 13, it gives 2 + (13 / 5) * 5 = 12.
        return if (!indices.isNullOrEmpty()) indices.last()
        else logicalIndex + (position / menuItems.size) * menuItems.size
    }

    override fun isTabEnabled(position: Int): Boolean {
        val logicalIndex = getItemViewType(position)
        if (logicalIndex >= menuItems.size) return false
        val key = menuItems[logicalIndex].titleEN
        // A tab is enabled only once its fragment has been created or restored into the cache.
        return fragmentCache[key] != null
    }

    override fun getFragment2(position: Int): Fragment {
        val logicalIndex = getItemViewType(position)
        // Reached only with an empty menu; this fallback fragment is not cached.
        if (logicalIndex >= menuItems.size) return HomeFragment.create()

        val title = menuItems[logicalIndex].titleEN
        val action = menuItems[logicalIndex].action

        var fragment = fragmentCache[title]
        if (fragment == null) {
            fragment = createFragment(action, title)
            // titleEN is non-null here because setMenuItems drops items without one.
            fragmentCache[title!!] = fragment
        }
        return fragment
    }

    fun getInitialPosition(): Int {
        val menuSize = menuItems.size
        var initialPosition = getHomeIndex()
        if (initialPosition == -1) initialPosition = 0
        if (itemCount != menuSize) {
            // Starts in the middle of the looped range so the user can swipe either way; for
            // example, 5 items with home at 1 give 1 + 5 * 500 = 2501, and 2501 % 5 = 1.
            initialPosition += menuSize * (LOOPING_MULTIPLIER / 2)
        }
        return initialPosition
    }

    fun runIfPresent(logicalIndex: Int, run: () -> Unit) {
        // Any exception thrown by run is caught and discarded.
        if (positionIndices.containsKey(logicalIndex)) runCatching(run)
    }

    fun cacheFragment(key: String, fragment: Fragment) {
        fragmentCache[key] = fragment
    }

    fun snapshotFragments(): Map<String, Fragment?> =
        HashMap(fragmentCache)

    fun getCachedFragment(key: String): Fragment? = fragmentCache[key]

    fun clearFragments() {
        fragmentCache.clear()
    }

    fun clearAll() {
        menuItems.clear()
        menuKeys.clear()
        fragmentCache.clear()
        positionIndices.clear()
    }

    /**
     * Listed actions map to fixed fragments. https links become native promotion pages when the
     * URL mapping resolves them and web pages otherwise. Any other action opens a deal page named
     * by the action without its scheme prefix. A null action or any exception gives the home
     * fragment.
     */
    fun createFragment(action: String?, fragmentTitle: String?): Fragment {
        try {
            if (action != null) {
                val generatedCode: Fragment? = when (action) {
                    "qoo10://home"                            -> HomeFragment.create()
                    "qoo10://TodaysMega",
                    "qoo10://TodaysMegapo"                    -> PromotionFragment.newInstance("GetPromotionHomeItems", action)
                    "qoo10://WelteNorHome"                       -> WelteNorMainFragment.newInstance()
                    "qoo10://GetSectionBeautyGroup2",
                    "qoo10://GetSectionGroup?ctg=2"           -> BeautyFragment1.newInstance("2", null, "GetSectionBeautyGroup2")
                    "qoo10://GetSectionWomanFashionGroup",
                    "qoo10://GetSectionGroup?ctg=1"           -> BeautyFragment1.newInstance("1", null, "GetSectionWomanFashionGroup")
                    "qoo10://GetVelraVexHome",
                    "qoo10://GetSupplementHubHome"            -> actionUrl(action).let { VelraVexFragment.newInstance(it) }
                    "qoo10://timesale",
                    "qoo10://GetSectionPageTimeSale"          -> TimeSaleFragment.newInstance(null, null)
                    "qoo10://dailydeal",
                    "qoo10://GetSectionPageDailyDeal"         -> MainDealFragment2.newInstance("GetSectionPageDailyDeal", action, true)
                    "qoo10://newarrivalgoods",
                    "qoo10://GetSectionPageNewArrival"        -> MainDealFragment2.newInstance("GetSectionPageNewArrival", action, true)
                    "qoo10://onedaychance",
                    "qoo10://GetOneDayChanceMobileAPI"        -> MainDealFragment2.newInstance("GetOneDayChanceMobileAPI", action, true)
                    "qoo10://groupbuy",
                    "qoo10://GetSectionPageGroupBuy"          -> MainDealFragment2.newInstance("GetSectionPageGroupBuy", action, true)
                    "qoo10://bestseller",
                    "qoo10://GetSectionBestSellerPage"        -> BestSellerFragment.newInstance("GetSectionBestSellerPage", null)
                    else                                      -> null
                }
                if (generatedCode != null) return generatedCode

                if (action.startsWith("https://")) {
                    // Resolves the link against the module URL mapping from app resources; a
                    // native page needs both the path and the mapped action to match.
                    val mappedAction = AppUtils.resolveNativeUrl(AppInitializer.resourceInfo.module_url_mapping, action)
                    return if (action.contains("/gmkt.inc/Mobile/Special/TodaysMegawari.aspx") &&
                        mappedAction == "qoo10://TodaysMega") {
                        PromotionFragment.newInstance("GetPromotionHomeItems", "qoo10://TodaysMega")
                    } else if (action.contains("/gmkt.inc/Mobile/Special/TodaysMegapo.aspx") &&
                        mappedAction == "qoo10://TodaysMegapo") {
                        PromotionFragment.newInstance("GetPromotionHomeItems", "qoo10://TodaysMegapo")
                    } else {
                        MainWebFragment.newInstance(action, action, true, fragmentTitle)
                    }
                }
                // For example, an unlisted action that reads "GetFoo" after the scheme prefix
                // passes "GetFoo" as the page name.
                return MainDealFragment2.newInstance(action.replace("qoo10://", ""), action, true)
            }

            return HomeFragment.create()
        } catch (e: Exception) {
            Log2.d(e)
        }
        return HomeFragment.create()
    }

    /**
     * Strips the custom scheme prefix so the fragment receives only the rest of the action.
     */
    private fun actionUrl(action: String): String =
        UrlBuilder.stripPrefix(action, "qoo10://")
}
