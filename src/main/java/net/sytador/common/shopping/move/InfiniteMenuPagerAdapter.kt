/*
 * Backs a tab pager that can loop its menu tabs endlessly: with more than three menu entries it
 * reports a thousand times as many pages and maps each page back to an entry by modulo. Fragments
 * are built lazily from each entry's action and cached under the action plus that entry's index,
 * so every repeat of a tab shares one fragment until refreshTabs clears the cache. setTabs must
 * run first, since it fills the menu list and gives each tab index the empty position list that
 * selectItem, moveItem, runOnTab and getAdjustedPosition consult.
 */
package net.sytador.common.shopping.move

import android.webkit.URLUtil
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.Fragment
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.main.fragments.MainWebFragment
import net.sytador.common.main.home.HomeFragment
import net.sytador.common.shopping.move.bestseller.MoveBestSellerFragment
import net.sytador.common.shopping.move.home.MoveHomeFragment
import net.sytador.common.shopping.move.innerwear.MoveInnerWearFragment
import net.sytador.common.shopping.move.pick.NorviRelFragment
import net.sytador.common.shopping.move.aldevex.MoveAldeVexFragment
import net.sytador.common.shopping.move.shop.PelraDorFragment
import net.sytador.common.shopping.move.video.MoveVideoFragment
import net.sytador.qlibrary.utils.UriChecker
import java.util.Locale

class InfiniteMenuPagerAdapter : MoveTabController<MenuData> {

    private val menuItems = mutableListOf<MenuData>()

    private val fragmentCache = mutableMapOf<String, Fragment>()
    private val positionLists = mutableMapOf<Int, MutableList<Int>>() // <tab_index, MutableList>

    @OptIn(ExperimentalComposeUiApi::class)
    private fun createFragment(action: String, titleJA: String): Fragment {
        // The action is lowercased with Locale.US and compared with lowercased constants, so
        // matching ignores letter case; any exception while building falls back to
        // MoveHomeFragment.
        return runCatching {
            when (action.lowercase(Locale.US)) {
                "qoo10://movehome".lowercase(Locale.US) -> {
                    MoveHomeFragment()
                }
                "qoo10://movevideo".lowercase(Locale.US) -> {
                    MoveVideoFragment()
                }
                "qoo10://movebest".lowercase(Locale.US) -> {
                    MoveBestSellerFragment()
                }
                "qoo10://norvirel".lowercase(Locale.US) -> {
                    NorviRelFragment()
                }
                "qoo10://pelrador".lowercase(Locale.US) -> {
                    PelraDorFragment()
                }
                "qoo10://moveAldeVex".lowercase(Locale.US) -> {
                    MoveAldeVexFragment()
                }
                "qoo10://moveinnerwear".lowercase(Locale.US) -> {
                    MoveInnerWearFragment()
                }

                else -> {
                    // An unrecognised https action opens as a web page whose URL is the action
                    // itself; any other unrecognised action gets the move home fragment.
                    if (URLUtil.isHttpsUrl(action)) {
                        MainWebFragment.newInstance(action, action, true, titleJA)
                    } else {
                        MoveHomeFragment()
                    }
                }
            }
        }.getOrElse {
            MoveHomeFragment()
        }
    }

    override fun setSortParams(sortParams: Map<String, Any?>?) {}

    override fun isTabEnabled(position: Int): Boolean {
        val offset = getSectionOffset(position)
        // True only once a fragment for this entry sits in the cache, put there by getFragment2 or
        // addTabFragment.
        if (offset >= menuItems.size) return false
        val data = menuItems[offset]
        val tag = data.action + offset

        return fragmentCache[tag] != null
    }

    override fun isTabSelectable(position: Int) = try {
        // Only the first page of each looped section, offset 0, is selectable.
        getSectionOffset(position) == 0
    } catch (e: Exception) {
        false
    }

    /**
     * Returns a copy, so callers cannot change the adapter's menu list.
     */
    override fun getTabs() = ArrayList(menuItems)

    override fun addTabFragment(tag: String, fragment: Fragment) {
        fragmentCache[tag] = fragment
    }

    override fun getTabParams() = fragmentCache.toMap()

    override fun setTabs(items: List<MenuData>?) = menuItems.run {
        clear()
        items?.let { addAll(it) }
        positionLists.clear()
        // Every tab index gets a fresh empty list, dropping positions recorded for the previous
        // tabs.
        for (i in 0 until (items?.size ?: 0)) {
            positionLists[i] = mutableListOf()
        }
    }

    override fun selectItem(tab: Int, position: Int?): Boolean {
        position?.let {
            positionLists[tab]?.remove(position)
        }

        // The removal is by value, not index; the result is true when the tab has no list or its
        // list is empty afterwards.
        return positionLists[tab] == null || positionLists[tab]?.isEmpty() == true
    }

    override fun moveItem(tab: Int, from: Int, to: Int) {
        // Inserts the value to at index from of the tab's list; the list's last value is what
        // getAdjustedPosition returns.
        positionLists[tab]?.add(from, to)
    }

    override fun runOnTab(tab: Int, run: () -> Unit) {
        if (positionLists.containsKey(tab)) {
            // Exceptions thrown by run are swallowed.
            kotlin.runCatching { run() }
        }
    }

    /**
     * Both sides go through shopSpelling so the app scheme's spellings compare equal; the result
     * is -1 when no entry matches.
     */
    override fun indexOfTab(action: String): Int = menuItems.indexOfFirst { shopSpelling(it.action) == shopSpelling(action) }

    companion object {
        /** The app scheme's spellings (UriChecker's app-scheme check) read as `shop://`, as AppUtils.routeUrl writes tabs. */
        @JvmStatic
        fun shopSpelling(action: String?): String? =
            if (action != null && UriChecker(action).isQoo10Scheme) "shop" + action.substring(action.indexOf("://")) else action
    }

    /**
     * With five entries, position 3 starts at 5 * 500 + 3 = 2503, in the middle of the 5000 pages,
     * leaving room to scroll either way.
     */
    override fun getSectionStart(position: Int): Int = if (isInfinite()) (menuItems.size) * (1000 / 2) + position else position

    /**
     * Page 2503 with five entries maps to entry 3.
     */
    override fun getSectionOffset(position: Int): Int = if (menuItems.size == 0) 0 else position % menuItems.size

    override fun getAdjustedPosition(tab: Int, position: Int): Int {
        val list = positionLists[tab]
        return list?.let {
            // A non-empty list wins with its last value; otherwise the tab is placed in the
            // section holding position, e.g. tab 2 near page 2507 with five entries gives 2 + 501
            // * 5 = 2507.
            if (list.isNotEmpty()) list.last() else tab + ((position / menuItems.size) * menuItems.size)
        } ?: (tab + ((position / menuItems.size) * menuItems.size))
    }

    override fun getTabItem(position: Int): MenuData? = menuItems.getOrNull(position)

    override fun getSelectedTabIndex(): Int {
        val listSize = menuItems.size
        val basePosition = getBasePosition().takeIf { it != -1 } ?: 0
        // getBasePosition always returns 0, so the start page is 0 or, when looping, menu size *
        // 500, the first entry of the middle section.
        return if (isInfinite()) basePosition + (listSize) * (1000 / 2) else basePosition
    }

    override fun getFragment2(position: Int): Fragment {
        val relativePosition = getSectionOffset(position)
        if (relativePosition >= menuItems.size) return HomeFragment()
        val data = menuItems[relativePosition]
        val tag = data.action + relativePosition

        // The cache lookup keeps one fragment per entry across all looped sections; a miss creates
        // one and stores it.
        return fragmentCache[tag] ?: createFragment(data.action!!, data.titleJA!!).also { fragmentCache[tag] = it }
    }

    override fun getTabName(position: Int): String? {
        return menuItems.getOrNull(getSectionOffset(position))?.action
    }

    /**
     * Later getFragment2 calls rebuild every fragment.
     */
    override fun refreshTabs() = fragmentCache.clear()
    fun getBasePosition() = 0
    private fun isInfinite() = menuItems.size > 3

    /**
     * Takes the raw position, not its offset, so looped pages past the first section get null.
     */
    override fun getPageTitle(position: Int) =
        if (position < menuItems.size) menuItems[position].titleEN else null

    override fun getItemCount(): Int {
        val listSize = menuItems.size
        // Three or fewer entries turn looping off and show each tab once.
        return if (isInfinite()) listSize * 1000 else listSize
    }
}
