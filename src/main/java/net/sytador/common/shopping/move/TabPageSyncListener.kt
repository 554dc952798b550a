/*
 * Keeps a TabLayout in step with a ViewPager. On each page selection it selects the matching tab
 * and tells every enabled tab's fragment whether it is now the selected one. Fragments that
 * implement PageSelectionListener receive onSelectedPage, and the rest receive
 * MainScrollCallback.onBarStateChanged if they implement it.
 */
package net.sytador.common.shopping.move

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.sytador.common.main.MainScrollCallback

class TabPageSyncListener(private val context: Context, private val tabLayout: TabLayout, private val viewPager: ViewPager
                               , private val startIndex: Int = -1, private val helper: MoveTabController<*>) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The pager position is mapped to a tab index through getSectionOffset before the tab is
        // selected.
        tabLayout.getTabAt(helper.getSectionOffset(position))?.select()

        if(helper.tabs.isEmpty()){
            return
        }

        for(index in 0 until helper.tabs.size){
            if(!helper.isTabEnabled(index)) continue
            val fragmentController = helper.getFragment2(index)
            if(fragmentController is PageSelectionListener){
                val currTab = (context as? MoveMainActivity)?.currentTabKey
                val isTabSelected = "tab".equals(currTab, true)
                // When the activity's currentTabKey is "tab" (in any case), the newly selected
                // fragment is not notified; every other fragment still gets false.
                if(!isTabSelected || helper.getSectionOffset(position) != index) fragmentController.onSelectedPage(helper.getSectionOffset(position) == index, 2000, false)
            }else{
                (helper.getFragment2(index) as? MainScrollCallback)?.onBarStateChanged(helper.getSectionOffset(position) == index, 2000);
            }
        }

        (context as? MoveMainActivity)?.currentTabKey = "page"
    }
}
