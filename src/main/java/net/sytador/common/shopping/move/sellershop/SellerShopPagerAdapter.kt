/*
 * Supplies tab data and lazily created fragments to a tab pager that can loop. With more than
 * three tabs the pager loops: the item count becomes 1000 times the tab count, the starting
 * section sits at 500 times the count, and every page position is wrapped back to a tab index by
 * modulo. Fragments are cached by tab cid until refreshTabs, and sort parameters stored earlier
 * are handed only to fragments created later. setTabs must run before any lookup, since it fills
 * the tab list and resets the per-tab position lists used by getAdjustedPosition, selectItem and
 * moveItem.
 */
package net.sytador.common.shopping.move.sellershop

import android.os.PersistableBundle
import androidx.core.os.toPersistableBundle
import androidx.fragment.app.Fragment
import java.util.Locale
import net.sytador.common.main.MainFragmentProvider
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.shopping.move.MoveTabController
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAllItemsFragment
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopExhibitionFragment
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopHomeFragment
import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAldeVexFragment

class SellerShopPagerAdapter : MoveTabController<TabMenuViewObject>, MainFragmentProvider {
    /**
     * Read only when a fragment is created, so fragments that are already cached keep whatever
     * bundle they were given.
     */
    private var savedState: PersistableBundle? = null

    private val tabMenus = mutableListOf<TabMenuViewObject>()
    /**
     * Keyed by the raw cid, not the lowercased key used in createFragment; the LinkedHashMap keeps
     * insertion order for getTabParams.
     */
    private val fragmentCache = LinkedHashMap<String, Fragment?>()
    /**
     * Maps a menu index to the page positions recorded for that tab; setTabs creates an empty list
     * for each index.
     */
    private val positionMap = LinkedHashMap<Int, MutableList<Int>>()

    override fun setSortParams(params: Map<String, Any>?) {
        this.savedState = params?.toPersistableBundle()
    }

    companion object {
    }

    /**
     * With 5 tabs the pager gets 5000 items; with 3 tabs it gets exactly 3, with no looping.
     */
    override fun getItemCount(): Int {
        var count = tabMenus.size
        if (isInfiniteScroll()) {
            count = 1000 * tabMenus.size
        }
        return count
    }

    fun getDefaultPosition(): Int {
        return 0
    }

    override fun getTabParams(): Map<String, Fragment?> = fragmentCache.toMap()

    /**
     * A null list leaves no tabs. The fragment cache is not cleared here, so a tab whose cid
     * reappears reuses its cached fragment.
     */
    override fun setTabs(menus: List<TabMenuViewObject>?) {
        tabMenus.clear()
        menus?.forEach { tabMenus.add(it) }
        positionMap.clear()
        for (i in tabMenus.indices) {
            positionMap[i] = mutableListOf()
        }
    }

    /**
     * Example: with 5 tabs, position 2503 wraps to index 3. An index at or past the size only
     * happens with no tabs, and then an empty Fragment comes back uncached.
     */
    override fun getFragment2(position: Int): Fragment {
        val safeIndex = getSectionOffset(position)
        if (safeIndex >= tabMenus.size) return Fragment()

        val menu = getTabItem(safeIndex) ?: return Fragment()
        val key = menu.cid

        var fragment = fragmentCache[key]
        // A null entry, including one stored through addTabFragment, is treated as missing and
        // rebuilt.
        if (fragment == null) {
            fragment = createFragment(key, menu)
            fragmentCache[key] = fragment
        }
        return fragment
    }

    /**
     * Matching ignores case, so "Home" and "ALL_ITEMS" both match, and any other cid becomes an
     * exhibition tab. If creation throws anything, a home fragment is returned instead.
     */
    private fun createFragment(cid: String, menu: TabMenuViewObject): Fragment {
        val key = normalizeKey(cid)
        return try {
            when {
                key == normalizeKey("home") -> {
                    MoveSellerShopHomeFragment.newInstance(menu)
                }
                key == normalizeKey("all_items") -> {
                    MoveSellerShopAllItemsFragment.newInstance(menu, savedState)
                }
                key == normalizeKey("seller_promotion") -> {
                    MoveSellerShopAldeVexFragment.newInstance(menu, savedState)
                }
                else -> MoveSellerShopExhibitionFragment.newInstance(menu)
            }
        } catch (e: Throwable) {
            MoveSellerShopHomeFragment.newInstance(menu)
        }
    }

    private fun normalizeKey(key: String): String {
        return key.lowercase(Locale.US)
    }

    // 저장된 위치가 있으면 첫 번째 위치, 없으면 현재 위치 구간 안의 해당 탭 위치
    override fun getAdjustedPosition(menuIndex: Int, currentPosition: Int): Int {
        // When no position is recorded, it jumps to the same tab inside the current loop block;
        // with 4 tabs, position 2003 and menu index 1, it gives 2003 / 4 * 4 + 1 = 2001. This
        // branch needs at least one tab, because it divides by the tab count.
        val positions = positionMap[menuIndex]
        return if (!positions.isNullOrEmpty()) {
            positions.first()
        } else {
            menuIndex + currentPosition / tabMenus.size * tabMenus.size
        }
    }

    /**
     * With 5 tabs, index 2 starts at 2502, near the middle of the 5000 items; with 3 or fewer tabs
     * it is the index itself.
     */
    override fun getSectionStart(menuIndex: Int): Int {
        val count = tabMenus.size
        val offset = if (isInfiniteScroll()) {
            count * 500
        } else {
            0
        }
        return offset + menuIndex
    }

    /**
     * With no tabs this returns 0 so that the modulo never divides by zero.
     */
    override fun getSectionOffset(position: Int): Int {
        return if (tabMenus.size == 0) {
            0
        } else {
            position % tabMenus.size
        }
    }

    /**
     * Wraps its argument by modulo, unlike getTabItem, which expects an index that is already in
     * range.
     */
    override fun getTabName(menuIndex: Int): String? = tabMenus.getOrNull(getSectionOffset(menuIndex))?.cid

    override fun getTabItem(menuIndex: Int): TabMenuViewObject? = tabMenus.getOrNull(menuIndex)

    override fun getTabs(): Collection<TabMenuViewObject> = ArrayList(tabMenus)  // 외부 변경 가진 Readonly

    override fun addTabFragment(id: String, fragment: Fragment?) {
        fragmentCache[id] = fragment
    }

    /**
     * Matching is exact and case-sensitive; an unknown cid gives a null menu, and indexOf(null)
     * then returns -1.
     */
    override fun indexOfTab(cid: String): Int {
        val menu = tabMenus.firstOrNull { it.cid == cid }
        return tabMenus.indexOf(menu)
    }

    /**
     * getDefaultPosition returns 0, so with 5 tabs this is 2500, the first tab of the middle
     * block.
     */
    override fun getSelectedTabIndex(): Int {
        val defPos = getDefaultPosition()
        return getSectionStart(if (defPos == -1) 0 else defPos)
    }

    /**
     * Only the fragment cache is dropped, so the next getFragment2 call recreates fragments; tabs
     * and recorded positions are kept.
     */
    override fun refreshTabs() {
        fragmentCache.clear()
    }

    /**
     * Looping positions are wrapped to a tab index before the title is looked up.
     */
    override fun getPageTitle(position: Int): String? = tabMenus.getOrNull(getSectionOffset(position))?.title

    /**
     * Looping starts at four tabs.
     */
    private fun isInfiniteScroll(): Boolean {
        return tabMenus.size > 3
    }

    /**
     * A tab counts as enabled only once a fragment for its cid is cached, either through
     * getFragment2 or through addTabFragment.
     */
    override fun isTabEnabled(position: Int): Boolean {
        val tabItem = getTabItem(getSectionOffset(position)) ?: return false
        return fragmentCache[tabItem.cid] != null
    }

    /**
     * The keys are menu indices 0 to size minus 1, so a looping page position above that range
     * never runs the block. Exceptions thrown by the block are swallowed.
     */
    override fun runOnTab(position: Int, run: () -> Unit) {
        if (!positionMap.containsKey(position)) {
            return
        }

        try {
            run.invoke()
        } catch (e: Throwable) {
            // 실행 중 오류는 무시함
        }
    }

    /**
     * Only positions that wrap to the first tab are selectable; with 5 tabs, 2500 and 2505 qualify
     * and 2501 does not.
     */
    override fun isTabSelectable(position: Int): Boolean {
        try {
            val safeIndex = getSectionOffset(position)

            return safeIndex == 0
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * remove on a MutableList<Int> with an Int removes that value, not the element at that index.
     * The result is true when no positions remain or the menu index is unknown.
     */
    override fun selectItem(menuIndex: Int, position: Int?): Boolean {
        if (position != null) {
            positionMap[menuIndex]?.remove(position)
        }
        val anotherFrontSelectable = positionMap[menuIndex].isNullOrEmpty()

        return anotherFrontSelectable
    }

    override fun moveItem(menuIndex: Int, fromIndex: Int, toIndex: Int) {
        // This inserts the value toIndex at list slot fromIndex; for example, moveItem(0, 0, 2503)
        // on an empty list stores 2503, which getAdjustedPosition(0, ...) then returns. A
        // fromIndex larger than the list size throws.
        positionMap[menuIndex]?.add(fromIndex, toIndex)
    }

}
