/*
 * Adapts fragment pages to a ViewPager, with the tab bookkeeping delegated to a MoveTabController.
 * During one update pass, instantiateItem, destroyItem and setPrimaryItem queue their work on a
 * single shared FragmentTransaction, and finishUpdate commits it. Pages are found by a tag taken
 * from the helper's page title. When a page is removed, its instance state is kept under that tag
 * and given back when the page is recreated. Only the primary page is capped at RESUMED and shows
 * its menu; the others stay at STARTED.
 */
package net.sytador.common.shopping.move

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter

class FragmentTabAdapter<T>(
    private val fragmentManager: FragmentManager,
    private val helper: MoveTabController<T>
) : PagerAdapter(), MoveTabController<T> by helper{
    fun getTabIndex(position: Int) = getSectionStart(position)
    fun getItemTag(position: Int) = helper.getPageTitle(position)
    fun getItem(position: Int) = getFragment2(position)
    override fun getCount() = itemCount

    /**
     * Maps the pager position through getSectionOffset before asking the delegate, so callers pass
     * pager positions, not tab indexes.
     */
    override fun getTabItem(position: Int): T? = helper.getTabItem(helper.getSectionOffset(position))

    private var currentTransaction: FragmentTransaction? = null
    private var currentFragment: Fragment? = null
    /**
     * Keyed by fragment tag. A key can map to null when the fragment was not added at removal
     * time, and then no state is applied.
     */
    private val savedStates = HashMap<String, Fragment.SavedState?>()

    override fun startUpdate(container: ViewGroup) {
        // Fragments are added by container id, so a pager without an id fails here with
        // IllegalStateException.
        check(container.id != View.NO_ID) {
            "ViewPager with adapter $this requires a view id"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tabIndex = getSectionOffset(position)
        // The tag comes from the helper's page title for the tab index. A null tag skips the
        // lookup, and the fragment is then added without a tag.
        val fragmentTag = getItemTag(tabIndex)
        moveItem(tabIndex, 0, position)
        val existingFragment = fragmentTag?.run{ fragmentManager.findFragmentByTag(fragmentTag) }
        if(existingFragment != null) {
            return existingFragment
        }

        // The transaction is opened lazily and shared with destroyItem and setPrimaryItem until
        // finishUpdate commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        val fragment = getFragment2(position)
        if (savedStates.containsKey(fragmentTag)) {
            savedStates[fragmentTag]?.let{ fragment.setInitialSavedState(it) }
        }
        fragment.setMenuVisibility(false)
        currentTransaction?.add(container.id, fragment, fragmentTag)
        // New pages are capped at STARTED; setPrimaryItem raises only the visible one to RESUMED.
        currentTransaction?.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val tabIndex = getSectionOffset(position)
        helper.runOnTab(tabIndex){
            // Removal goes ahead only when the helper's selectItem returns true; otherwise the
            // fragment stays attached.
            if(!helper.selectItem(tabIndex, position)) return@runOnTab
            val fragmentTag = getItemTag(tabIndex) ?: return@runOnTab

            val fragment = fragmentManager.findFragmentByTag(fragmentTag) ?: return@runOnTab
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            // The state is saved before the removal is queued, because saveFragmentInstanceState
            // needs a fragment that is still added.
            savedStates[fragmentTag] = when(fragment.isAdded){
                true -> fragmentManager.saveFragmentInstanceState(fragment);
                else -> null
            }
            currentTransaction?.remove(fragment)
            // Clearing this stops setPrimaryItem from changing the lifecycle of a fragment that
            // has been removed.
            if(fragment == currentFragment) currentFragment = null
        }
    }
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        try {
            if (fragment != currentFragment) {
                currentFragment?.let { previous ->
                    previous.setMenuVisibility(false)
                    if (currentTransaction == null) {
                        currentTransaction = fragmentManager.beginTransaction()
                    }
                    // The page that was primary drops back to STARTED in the same transaction that
                    // resumes the new one.
                    currentTransaction?.setMaxLifecycle(requireNotNull(currentFragment), Lifecycle.State.STARTED)
                }
                fragment.setMenuVisibility(true)
                if (currentTransaction == null) {
                    currentTransaction = fragmentManager.beginTransaction()
                }
                currentTransaction?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)

                currentFragment = fragment;
            }
        } catch (e: Exception) {
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        runCatching {
            currentTransaction?.run {
                // The commit runs synchronously, so the fragment views exist when the pager next
                // calls isViewFromObject.
                commitNowAllowingStateLoss()
                currentTransaction = null;
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Compares by reference: a page matches only the root view of its own fragment.
        return (`object` as Fragment).view === view
    }

    override fun saveState(): Parcelable? {
        val state = Bundle()
        if (savedStates.isNotEmpty()) {
            val fss = Bundle()
            for (entry in savedStates.entries) {
                fss.putParcelable(entry.key, entry.value)
            }
            // The "states" key must match the one read back in restoreState.
            state.putBundle("states", fss);
        }

        helper.tabParams.forEach { (key: String?, value: Fragment?) ->
            if(value != null && value.isAdded) {
                // The tab key is prefixed, for example "cart" becomes "fFcart". restoreState finds
                // entries by this prefix and strips its two characters to get the key back.
                val tag = "fF" + key
                fragmentManager.putFragment(state, tag, value)
            }
        }
        return state
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if(state == null) return

        val bundle: Bundle = (state as Bundle).apply{ classLoader = loader}
        // Old states are dropped and the tabs refreshed before the restored fragments are
        // registered again.
        savedStates.clear()
        helper.refreshTabs()
        bundle.getBundle("states")?.let {
            it.keySet()?.forEach{ s1 ->
                savedStates[s1] = it.getParcelable(s1)
            }
        }

        bundle.keySet().filter { it.startsWith("fF") }.forEach { key ->
            val fragment = fragmentManager.getFragment(bundle, key)
            if(fragment != null) {
                // Restored fragments start hidden from the menu until setPrimaryItem picks one.
                fragment.setMenuVisibility(false)
                val fragmentKey = key.substring(2)
                helper.addTabFragment(fragmentKey, fragment);
            }
        }
    }
}
