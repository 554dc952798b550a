/*
 * Backs a tab pager of ticket menus. Each menu entry's action selects a download, online or https
 * web fragment. With more than three entries the pager becomes effectively endless: it exposes
 * 1000 copies of the tab list and starts in the middle, and page positions map back to tabs by
 * modulo. Created fragments are cached by action plus tab index. A separate per-tab list records
 * page positions, which moveItem fills and selectItem drains. setTabs rebuilds the tab list and
 * the position lists but leaves the fragment cache until refreshTabs clears it.
 */
package net.sytador.common.shopping.ticket

import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import constants.FilterConstants as Constants
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.shopping.move.MoveTabController
import net.sytador.common.shopping.ticket.view.TicketDownloadFragment
import net.sytador.common.shopping.ticket.view.TicketOnlineFragment
import net.sytador.common.shopping.ticket.view.TicketWebFragment
import java.util.Locale

class TicketPagerAdapter : MoveTabController<MenuData> {

    private val menuItems = arrayListOf<MenuData>()
    private val fragmentCache = LinkedHashMap<String, Fragment?>() // action 항목 별 Fragment 리스트
    private val pageIndices = LinkedHashMap<Int, MutableList<Int>>() // 탭 인덱스 별 페이지 위치 리스트

    /**
     * Actions are compared lowercased. An https action that matches neither known path opens a web
     * fragment, and anything else, including a thrown exception, falls back to the online
     * fragment.
     */
    private fun createFragment(action: String): Fragment {
        return runCatching {
            val normalizedAction = normalizeAction(action)
            when {
                normalizedAction == normalizeAction("download") -> TicketDownloadFragment()
                normalizedAction == normalizeAction(Constants.TICKET_ITEMS_PATH) -> TicketOnlineFragment()
                URLUtil.isHttpsUrl(action) -> TicketWebFragment.newInstance(action, action, true)
                else -> TicketOnlineFragment()
            }
        }.getOrElse { TicketOnlineFragment() }
    }

    private fun normalizeAction(action: String): String {
        return action.lowercase(Locale.US)
    }

    private fun isInfinite(): Boolean {
        return menuItems.size > 3
    }

    /**
     * 페이지 위치를 메뉴 인덱스로 변환
     */
    override fun getSectionOffset(position: Int): Int {
        // With 4 tabs, page 2001 maps to tab 1.
        return if (menuItems.size == 0) 0 else (position % menuItems.size)
    }

    /**
     * 인덱스에 해당하는 첫번째 페이지 위치
     */
    override fun getAdjustedPosition(index: Int, position: Int): Int {
        // Prefers the first recorded position for the tab. Otherwise it rounds the position down
        // to the start of its cycle and adds the index: with 4 tabs, index 1 and position 2006
        // give 2004 + 1 = 2005.
        return pageIndices[index]?.takeIf { it.isNotEmpty() }?.first()
            ?: (index + (position / menuItems.size * menuItems.size))
    }

    /**
     * 활성 인덱스에 해당하는 페이지 위치
     */
    override fun getSectionStart(index: Int): Int {
        // Infinite mode starts at cycle 500 of 1000, leaving room to scroll both ways; for
        // example, 4 tabs and index 1 give 2001.
        return (if (isInfinite()) menuItems.size * 500 else 0) + index
    }

    override fun setSortParams(params: Map<String, Any?>) {
        // NOOP
    }

    override fun isTabSelectable(index: Int): Boolean {
        return try {
            // True only for positions that map to the first tab, meaning multiples of the tab
            // count.
            getSectionOffset(index) == 0
        } catch (e: Exception) {
            false
        }
    }

    override fun selectItem(index: Int, position: Int?): Boolean {
        // Removes one recorded position and reports true once the tab has none left, or when the
        // index is not a tab.
        position?.let { pageIndices[index]?.remove(it) }
        return pageIndices[index].isNullOrEmpty()
    }

    fun getBasePosition(): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return if (isInfinite()) {
            menuItems.size * 1000
        } else {
            menuItems.size
        }
    }

    override fun isTabEnabled(index: Int): Boolean {
        val normalizedIndex = getSectionOffset(index)
        if (normalizedIndex >= menuItems.size) return false
        // Uses the same action-plus-index key as getFragment2, so a tab counts as enabled only
        // after its fragment has been cached or added.
        return fragmentCache["${menuItems[normalizedIndex].action}$normalizedIndex"] != null
    }

    override fun getTabParams(): Map<String, Fragment?> {
        return fragmentCache.toMap()
    }

    override fun setTabs(items: List<MenuData>?) {
        menuItems.clear()
        items?.forEach { menuItems.add(it) }
        pageIndices.clear()
        repeat(menuItems.size) { pageIndices[it] = mutableListOf() }
    }

    override fun getFragment2(position: Int): Fragment {
        // An out-of-range index or a null action yields a fresh online fragment that is not
        // cached.
        val index = getSectionOffset(position).takeIf { it < menuItems.size } ?: return TicketOnlineFragment()
        val action = menuItems[index].action ?: return TicketOnlineFragment()
        val key = "$action$index"

        return fragmentCache[key] ?: createFragment(action).also { fragmentCache[key] = it }
    }

    override fun getTabName(position: Int): String? {
        return menuItems.getOrNull(getSectionOffset(position))?.action
    }

    override fun getTabItem(position: Int): MenuData? {
        // Unlike getTabName, this uses the raw position without the modulo.
        return menuItems.getOrNull(position)
    }

    override fun getSelectedTabIndex(): Int {
        val tabCount = menuItems.size
        val basePosition = getBasePosition().takeIf { it != -1 } ?: 0
        // Matches getSectionStart(0), the first tab in the middle cycle.
        return basePosition + if (isInfinite()) tabCount * 500 else 0
    }

    override fun refreshTabs() {
        fragmentCache.clear()
    }

    override fun getPageTitle(position: Int): String? {
        return if (position < menuItems.size) menuItems[position].titleEN else null
    }

    override fun runOnTab(index: Int, run: () -> Unit) {
        if (pageIndices.containsKey(index)) {
            // Runs only for indices that setTabs registered; exceptions from the block are
            // swallowed.
            runCatching { run() }
        }
    }

    override fun getTabs(): Collection<MenuData> {
        return ArrayList(menuItems)
    }

    override fun addTabFragment(key: String, fragment: Fragment?) {
        fragmentCache[key] = fragment
    }

    override fun indexOfTab(action: String): Int {
        // An unknown action yields 0, the first tab.
        return maxOf(0, menuItems.indexOfFirst { it.action == action })
    }

    override fun moveItem(index: Int, position: Int, id: Int) {
        // Inserts id at list index position in that tab's list; it is ignored when the index is
        // not a tab.
        pageIndices[index]?.add(position, id)
    }
}
