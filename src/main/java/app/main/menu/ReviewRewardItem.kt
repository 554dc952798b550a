/*
 * Builds and holds the review-reward menu entry: create merges the top menu data, the count data
 * and string and color resources into one item. Along the way create also writes a styled reward
 * text, and at most one tooltip flag, into the RewardableItem objects of the count data, and those
 * same objects are kept as reviewItems. The accessors then turn the raw badge count and the
 * optional strings into display decisions.
 */
package app.main.menu

import net.sytador.common.R

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.util2.AppUtils
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.data.models.jsonentity.MyMainItem
import net.sytador.common.data.models.jsonentity.RewardableItem
import net.sytador.common.mymain.MyMainResources
import net.sytador.common.mymain.UrlRewriter

class ReviewRewardItem(
        val main: RegItemMain,
        private val _badgeCount: Int?,
        val reviewItems: List<RewardableItem>?,
        val title: SpannableString?,
        val more: String?,
        val rewordEvent: String?,
        val rewordEventTooltip: String?
) : BehaviorType {

    companion object {
        /**
         * A null countInfo still yields an item: its texts come from topInfo, its title is an
         * empty SpannableString, and its badge count, review items and event texts are null.
         */
        fun create(resourceGetter: MyMainResources, topInfo: MyMainItem?, childMode: ChildMode, countInfo: MyItemCountData4?, defaultUrl: Uri?): ReviewRewardItem {
            // The link prefers the server-given reviewMoreUrl; only without it is the topInfo url
            // passed through UrlRewriter with the scheme and authority of defaultUrl.
            val more = when {
                null != countInfo && null != countInfo.reviewMoreUrl -> countInfo.reviewMoreUrl
                else -> UrlRewriter(topInfo?.url).rebuildUrl(defaultUrl?.scheme, defaultUrl?.authority)
            }

            // Both branches build the same RegItemMain; the let block runs only for its side
            // effects on the rewardable items.
            val regItem = countInfo?.let {
                if (it.rewardableItems != null) {
                    var hasTooltip = false
                    for (item in it.rewardableItems) {
                        // Items with a null or empty reward are skipped, so neither rewardStr nor
                        // the tooltip flag is set on them.
                        if (!item.reward.isNullOrEmpty()) {
                            val spannable = when {
                                "0" != item.reward -> {
                                    // Any reward other than the string "0" is formatted into the
                                    // per-count text, which is colored from its start up to, but
                                    // not including, the first 'Q' in the formatted string.
                                    val cur = String.format(resourceGetter.getString(R.string.myinfo_list_per_count_desc)!!, item.reward)
                                    SpannableString(cur).also { str ->
                                        str.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.pt_color)), 0, str.indexOf('Q'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                                else -> {
                                    // A reward of exactly "0" shows the item's own zeroRewordText,
                                    // grayed over its whole length.
                                    SpannableString(item.zeroRewordText).also { str ->
                                        str.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.main_text_999)), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                            item.rewardStr = spannable

                            // Only the first item that has a reward and has isSampleMarket true
                            // gets hasRewardTooltip; hasTooltip stops later matches, and flags
                            // already set on these objects are never cleared here.
                            if (!hasTooltip && true == item.isSampleMarket) {
                                item.hasRewardTooltip = true
                                hasTooltip = true
                            }
                        }
                    }
                }
                RegItemMain(topInfo?.header, topInfo?.menuName, topInfo?.title, topInfo?.subtitle, more, childMode)
            } ?: RegItemMain(topInfo?.header, topInfo?.menuName, topInfo?.title, topInfo?.subtitle, more, childMode)

            // The title is built only when rewardMax is present and not "0" and reviewCount() is
            // non-null; with rewardMax set but reviewCount() null the title becomes null,
            // otherwise it is an empty SpannableString.
            val rewardTitle = when {
                "0" != countInfo?.rewardMax && null != countInfo?.rewardMax -> {
                    countInfo.takeIf { null != it.reviewCount() }?.run {
                        val curRS = String.format(resourceGetter.getString(R.string.myinfo_list_await_review)!!, rewardMax)
                        return@run SpannableString(curRS)
                    }?.also { str ->
                        str.setSpan(ForegroundColorSpan(resourceGetter.toResourceId(R.color.pt_color)), 0, str.indexOf('Q'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                else -> {
                    SpannableString("")
                }
            }

            return ReviewRewardItem(
                    regItem,
                    countInfo?.rewardableItemCount(),
                    countInfo?.rewardableItems,
                    rewardTitle,
                    resourceGetter.getString(R.string.list_view_more_btn),
                    countInfo?.rewordEvent,
                    countInfo?.rewordEventTooltip
            )
        }
    }

    /**
     * Caps the display: null, 0 or a negative count gives "", 5 gives "5", and 150 gives "99+".
     */
    val badgeText: String
        get() {
            if (_badgeCount == null || _badgeCount <= 0)
                return ""
            return if (_badgeCount > 99) "99+" else _badgeCount.toString()
        }

    val hasRewordEvent: Boolean
        get() = !rewordEvent.isNullOrEmpty()

    fun hasRewordEventTooltip(): Boolean {
        return !rewordEventTooltip.isNullOrEmpty()
    }

    /**
     * True for any non-null count other than 0, negative counts included.
     */
    fun hasBadgeCount(): Boolean {
        return (_badgeCount != null
                && !(_badgeCount != null && _badgeCount == 0))
    }

    /**
     * True for a null title as well as for the empty title that create builds when no reward
     * maximum applies.
     */
    fun isTitleBlank(): Boolean {
        return title.isNullOrEmpty()
    }

    /**
     * Compares all seven constructor values, including the private badge count; hashCode combines
     * the same fields in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewRewardItem) return false

        if (main != other.main) return false
        if (_badgeCount != other._badgeCount) return false
        if (reviewItems != other.reviewItems) return false
        if (title != other.title) return false
        if (more != other.more) return false
        if (rewordEvent != other.rewordEvent) return false
        if (rewordEventTooltip != other.rewordEventTooltip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = main.hashCode()
        result = 31 * result + (_badgeCount?.hashCode() ?: 0)
        result = 31 * result + (reviewItems?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (more?.hashCode() ?: 0)
        result = 31 * result + (rewordEvent?.hashCode() ?: 0)
        result = 31 * result + (rewordEventTooltip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewRewardItem(main=$main, _badgeCount=$_badgeCount, reviewItems=$reviewItems, title=$title, more=$more, rewordEvent=$rewordEvent, rewordEventTooltip=$rewordEventTooltip)"
    }
}
