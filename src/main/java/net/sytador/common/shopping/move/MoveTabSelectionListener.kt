/*
 * Handles tab events on the Move TabLayout. Selecting a tab swaps its icon to the active image,
 * moves the ViewPager to the page that helper maps the tab to, and notifies that page. Reselecting
 * only corrects the pager position, and unselecting restores the default icon. Tab positions and
 * pager indices are related only through helper's getSectionOffset and getAdjustedPosition.
 */
package net.sytador.common.shopping.move

import net.sytador.common.R
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.util2.TabMenuImageCache
import net.sytador.common.data.models.menu.MenuData
import net.sytador.common.main.MainScrollCallback

class MoveTabSelectionListener(
    private val viewPager: ViewPager,
    private val helper: MoveTabController<*>,
    private val context: Context
) : TabLayout.OnTabSelectedListener {

    /**
     * A null or empty URL leaves the icon as it is.
     */
    private fun loadTabImage(url: String?, displayEnd: String?, iconView: ImageView) {
        if (!url.isNullOrEmpty()) {
            TabMenuImageCache().loadTabImage(context, url, iconView, displayEnd)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        try {
            val currentPageIndex = viewPager.currentItem
            val position = tab.position

            // Moves only when the pager's current page belongs to a different section than this
            // tab. Errors are ignored.
            if (position != helper.getSectionOffset(currentPageIndex)) {
                viewPager.currentItem = helper.getAdjustedPosition(position, currentPageIndex)
            }

        } catch (e: Exception) {
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            val currentPageIndex = viewPager.currentItem
            val position = tab.position
            val customView = tab.customView

            val iconView = customView?.findViewById<ImageView>(R.id.iconStateImageView)

            // The icon changes only when the custom view has a visible icon view and the tab's
            // menu entry has an active image URL.
            if (iconView != null && iconView.visibility == View.VISIBLE) {
                if (!(helper.getTabs().toList()[position] as? MenuData)?.activeImageUrl.isNullOrEmpty()) {
                    loadTabImage(
                        (helper.getTabs().toList()[position] as? MenuData)?.activeImageUrl,
                        (helper.getTabs().toList()[position] as? MenuData)?.displayEnd,
                        iconView
                    )
                }
            }

            if (position != helper.getSectionOffset(currentPageIndex)) {
                (context as? MoveMainActivity)?.currentTabKey = "tab"
                viewPager.currentItem = helper.getAdjustedPosition(position, currentPageIndex)

                // A page implementing PageSelectionListener is preferred. Otherwise a
                // MainScrollCallback page gets the bar-state call, and any other page gets
                // neither.
                val pageListener = helper.getFragment2(position) as? PageSelectionListener
                if (pageListener != null) {
                    pageListener.onSelectedPage(true, 0, false)
                } else {
                    (helper.getFragment2(position) as? MainScrollCallback)?.onBarStateChanged(true, 0)
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        val position = tab.position
        // The position wraps modulo the tab count before indexing.
        val menu = helper.getTabs().toList()[position % helper.getTabs().size] as? MenuData
        val iconView = customView?.findViewById<ImageView>(R.id.iconStateImageView)

        if (iconView != null && iconView.visibility == View.VISIBLE) {
            if (!menu?.defaultImageUrl.isNullOrEmpty()) {
                loadTabImage(menu?.defaultImageUrl, menu?.displayEnd, iconView)
            }
        }
    }

}
