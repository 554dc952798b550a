/*
 * Feeds a ViewPager with tab fragments and leaves the menu list, the mapping from page position to
 * tab, and fragment creation to a TabFragmentCache. The pager calls startUpdate, then
 * instantiateItem, destroyItem and setPrimaryItem, then finishUpdate. The middle calls share one
 * lazily opened FragmentTransaction, which finishUpdate commits. Each fragment is added with its
 * menu item's English title as tag, so one fragment serves every looped page of that tab. Its
 * saved state is kept under the same title when it is removed. saveState and restoreState carry
 * those states and the live fragments across recreation.
 */
package net.sytador.common.main

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import logging.Logger as Log2
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.main.home.HomeFragment

class MenuPagerAdapter(
    fm: FragmentManager,
    helper: TabFragmentCache = TabFragmentCache()
) : PagerAdapter(), ItemProvider, MainFragmentProvider {

    // ==================== Delegates & Fields ====================
    private val fragmentManager: FragmentManager = fm
    /**
     * Holds the menu list, the position-to-tab mapping and the fragments themselves; the adapter
     * keeps no menu data of its own.
     */
    private val pageHelper: TabFragmentCache = helper
    /**
     * States saved on removal, keyed by the English title used as fragment tag; a null value means
     * the fragment was not added when it was removed.
     */
    private val savedStates = HashMap<String?, Fragment.SavedState?>()
    /**
     * Whichever of instantiateItem, destroyItem or setPrimaryItem runs first in an update pass
     * opens it, and finishUpdate commits it and resets it to null.
     */
    private var currentTransaction: FragmentTransaction? = null
    private var currentFragment: Fragment? = null

    // ==================== 공개 메서드 ====================

    fun getFragmentManager(): FragmentManager = fragmentManager

    fun getHomeIndex(): Int = pageHelper.getHomeIndex()
    fun getInitialPosition(): Int = pageHelper.getInitialPosition()

    /**
     * Finds a fragment only when the home item's English title is exactly "Home", because the
     * cache is keyed by titleEN as written, not lowercased.
     */
    fun refreshHome() {
        (pageHelper.getCachedFragment("Home") as? HomeFragment)?.refreshContent()
    }

    fun isHomeTab(position: Int): Boolean = pageHelper.isHomeTab(position)

    val itemCount: Int
        get() = pageHelper.itemCount

    override fun getItemViewType(position: Int): Int = pageHelper.getItemViewType(position)

    override fun isTabEnabled(position: Int): Boolean = pageHelper.isTabEnabled(position)

    override fun getItems(): List<MenuData> = pageHelper.getItems()

    fun setMenuItems(items: List<MenuData>?) {
        pageHelper.setMenuItems(items)
    }

    fun getItem(position: Int): Fragment = pageHelper.getFragment2(position)

    override fun getFragment2(tabIndex: Int): Fragment = getItem(tabIndex)

    // ==================== 기타 메서드 ==================

    fun getTitleJAAt(position: Int): String? =
        if (position < pageHelper.getItems().size) pageHelper.getItems().getOrNull(position)?.titleJA else null

    fun clearPages() {
        pageHelper.clearAll()
    }

    fun findPosition(logicalIndex: Int, position: Int): Int =
        pageHelper.findPosition(logicalIndex, position)

    // ==================== PagerAdapter 오버라이드 ====================

    override fun startUpdate(container: ViewGroup) {
        // Fragments are added to the container by its id, so a pager without an id cannot host
        // them.
        check(container.id != View.NO_ID) {
            "ViewPager with adapter $this requires a view id"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val logicalIndex = pageHelper.getItemViewType(position)
        val name = getTitleAt(logicalIndex)
        // Records this page position at the front of the tab's position list so destroyItem can
        // tell whether other looped pages still use the tab.
        pageHelper.addPositionIndex(logicalIndex, 0, position)

        // With looping, several page positions map to one tab; a fragment already attached under
        // that tag is reused rather than added twice.
        val fragment: Fragment? = name?.let { fragmentManager.findFragmentByTag(it) }
        if (fragment != null) return fragment

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        val newFragment = pageHelper.getFragment2(position)
        // Restores the state saved when this tab's fragment was last removed, before it is
        // attached again.
        if (savedStates.containsKey(name)) {
            val state = savedStates[name]
            if (state != null) newFragment.setInitialSavedState(state)
        }

        newFragment.setMenuVisibility(false)
        currentTransaction!!.add(container.id, newFragment, name)

        // Capped at STARTED so an off-screen page is not resumed; setPrimaryItem raises only the
        // shown page to RESUMED.
        currentTransaction!!.setMaxLifecycle(newFragment, Lifecycle.State.STARTED)
        return newFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val logicalIndex = pageHelper.getItemViewType(position)
        pageHelper.runIfPresent(logicalIndex) {
            // Removes the fragment only once no live page position still maps to this tab. For
            // example, with 5 items pages 2 and 7 share tab 2, so destroying page 2 while page 7
            // exists keeps the fragment attached.
            if (pageHelper.removeAndCheckEmpty(logicalIndex, position)) {
                val name = getTitleAt(logicalIndex)
                val f: Fragment? = name?.let { fragmentManager.findFragmentByTag(it) }
                if (f != null) {
                    if (currentTransaction == null) {
                        currentTransaction = fragmentManager.beginTransaction()
                    }
                    // A fragment that is not added gets a null entry, which instantiateItem then
                    // skips.
                    savedStates[name] = if (f.isAdded) fragmentManager.saveFragmentInstanceState(f) else null
                    currentTransaction!!.remove(f)
                    Log2.d("viewpager index really removed at $position in tabPosition $logicalIndex")
                    if (f == currentFragment) currentFragment = null
                }
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        val fragment = any as Fragment
        try {
            // Repeated calls for the same page do nothing, so a transaction is opened only when
            // the primary page changes.
            if (fragment !== currentFragment) {
                currentFragment?.let { prev ->
                    prev.setMenuVisibility(false)
                    if (currentTransaction == null) currentTransaction = fragmentManager.beginTransaction()
                    currentTransaction!!.setMaxLifecycle(prev, Lifecycle.State.STARTED)
                }
                fragment.setMenuVisibility(true)
                if (currentTransaction == null) currentTransaction = fragmentManager.beginTransaction()
                currentTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                currentFragment = fragment
            }
        } catch (e: Throwable) {
            Log2.d(e)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        currentTransaction?.let {
            // Commits synchronously so the added fragments' views exist when the pager matches
            // views through isViewFromObject, and allows state loss so a commit after the host
            // saved its state does not throw.
            it.commitNowAllowingStateLoss()
            currentTransaction = null
        }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return (any as Fragment).view === view
    }

    /**
     * Stores saved states under "states" and each added cached fragment under "fF" plus its title
     * key; restoreState reads the same keys back.
     */
    override fun saveState(): Parcelable? {
        val bundle = Bundle()
        if (savedStates.isNotEmpty()) {
            val fss = Bundle()
            for ((key, value) in savedStates) fss.putParcelable(key, value)
            bundle.putBundle("states", fss)
        }

        for ((key, f) in pageHelper.snapshotFragments()) {
            if (f != null && f.isAdded) {
                val putKey = "fF$key"
                fragmentManager.putFragment(bundle, putKey, f)
            }
        }
        return bundle
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        state?.let {
            val bundle = it as Bundle
            bundle.classLoader = loader
            val fss = bundle.getBundle("states")
            savedStates.clear()
            pageHelper.clearFragments()
            fss?.keySet()?.forEach { key ->
                @Suppress("DEPRECATION")
                savedStates[key] = fss.getParcelable(key)
            }

            val idsToLoad = bundle.keySet().filter { it.startsWith("fF") }
            idsToLoad.forEach { key ->
                val f = fragmentManager.getFragment(bundle, key)
                if (f != null) {
                    f.setMenuVisibility(false)
                    // Drops the two-character "fF" prefix to recover the title key the fragment
                    // was cached under.
                    val c = key.substring(2)
                    pageHelper.cacheFragment(c, f)
                } else {
                    Log2.i("Bad fragment at key $key")
                }
            }
        }
    }

    // ==================== Private ====================
    private fun getTitleAt(logicalIndex: Int): String? =
        if (logicalIndex < pageHelper.getItems().size) pageHelper.getItems().getOrNull(logicalIndex)?.titleEN else null

    /**
     * May be many times the menu size when the cache loops.
     */
    override fun getCount(): Int = itemCount
}
