/*
 * Describes a menu row with a main part, an optional badge count and up to three child entries.
 * createRegItem trims the given list and adds a view-more entry when needed. It also rewrites the
 * item's url onto the uri's scheme and authority through UrlRewriter.
 */
package app.main.menu

import net.sytador.common.R

import android.net.Uri
import net.sytador.common.data.models.jsonentity.MyMainItem
import net.sytador.common.mymain.MyMainResources
import net.sytador.common.mymain.UrlRewriter

data class RegItem(
    val main: RegItemMain,
    private val _badgeCount: Int?,
    val children: List<Any?>?,
    private val margin: Boolean
) : BehaviorType {

    /**
     * Fixed at construction: a margin flag of true gives 0, and false gives DEFAULT_MARGIN, which
     * is 8.
     */
    val marginSize: Int = if (margin) 0 else DEFAULT_MARGIN

    /**
     * Counts above 99 collapse, so 150 shows "99+" and 7 shows "7". Null, zero or a negative count
     * give an empty string.
     */
    fun getBadgeText(): String {
        return if (_badgeCount != null && _badgeCount > 0) {
            if (_badgeCount > 99) "99+" else _badgeCount.toString()
        } else {
            ""
        }
    }

    fun hasChildren(): Boolean {
        return !(children == null || children.isEmpty())
    }
    
    fun hasBadgeCount(): Boolean {
        return _badgeCount != null && _badgeCount != 0
    }

    companion object Factory {
        private const val DEFAULT_MARGIN = 8

        fun createRegItem(
            resourceGetter: MyMainResources,
            item: MyMainItem?,
            list: List<Any?>?,
            badgeCount: Int?,
            type: ChildMode,
            uri: Uri?,
            margin: Boolean
        ): RegItem {
            // At most two children are kept; a "view more" entry follows when there are more
            val children: MutableList<Any?> = ArrayList<Any?>()
            if (list != null) {
                if (list.size > 0) children.add(list[0])
                if (list.size > 1) children.add(list[1])
                // With five entries in list, children holds the first two plus the view-more
                // entry, whose address is built from the uri's string form.
                if (list.size > 2) children.add(
                    ViewMoreRegItemChild(
                        resourceGetter.getString(R.string.view_more),
                        "$uri/gmkt.inc/Mobile/CSCenter/qpostshopping.aspx",
                        item!!
                    )
                )
            }

            return RegItem(
                RegItemMain(
                    item?.header,
                    item?.menuName,
                    item?.title,
                    item?.subtitle,
                    UrlRewriter(item?.url).rebuildUrl(uri?.scheme, uri?.authority),
                    type
                ),
                badgeCount,
                children,
                margin
            )
        }
    }
}
