/*
 * Shows a list of BehaviorType items in a RecyclerView, with updates diffed by the
 * AsyncDifferConfig handed to ListAdapter. getItemViewType maps each item's class to an integer
 * view type. onCreateViewHolder inflates the matching binding and holder for that type.
 * onBindViewHolder then passes the item to whichever holder class it received. Every holder gets
 * the shared click listener, and some also get the executor or view model. updateLastTitle takes a
 * new list and refreshes the first row of type 9009 when the reward title changes, finding that
 * row through findPositionOfViewType.
 */
package net.sytador.common.mymain

import net.sytador.common.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BalloonListBinding
import app.databinding.GoodsSectionBinding2
import app.databinding.GuidelineBinding
import app.databinding.SearchItemBinding
import app.databinding.SectionListBinding
import app.databinding.TabListBinding
import app.databinding.TextRowBinding
import app.main.menu.CustomerCenterItem
import app.main.menu.FooterItem
import app.main.menu.GuestBannerInfo
import app.main.menu.BehaviorType
import app.main.menu.MemberInfo
import app.main.menu.RegItem
import app.main.menu.ReviewRewardItem
import app.main.menu.TransactionHistory
import app.memberinfo.AppVersionViewHolder
import app.memberinfo.CustomerCenterViewHolder
import app.memberinfo.FooterViewHolder
import app.memberinfo.MyMainGroupHolder
import app.memberinfo.MyMainItemHolder
import app.memberinfo.MyMainMemberInfoViewHolder
import app.memberinfo.ReviewRewardViewHolder
import app.memberinfo.TransactionHistoryViewHolder
import app.memberinfo.ViewMoreViewHolder
import java.util.concurrent.Executor

class MyMainAdapter(
        private val deviceType: DeviceType,
        private val executor: Executor,
        private val clickListener: MyMainComponent,
        asyncDifferConfig: AsyncDifferConfig<BehaviorType>,
        private val viewModel: MyMainViewModel)
    : ListAdapter<BehaviorType, RecyclerView.ViewHolder>(asyncDifferConfig) {

    /**
     * Holder for unknown view types; it wraps a bare View, and onBindViewHolder binds nothing to
     * it.
     */
    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object

    /**
     * Reward title seen by the previous updateLastTitle call; null before the first call or when
     * that list had no ReviewRewardItem.
     */
    private var lastTitle: String? = null

    /**
     * Linear scan of the current list that returns the first position whose view type matches, or
     * -1 when none does; e.g. with a member row at 0 and a reward row at 3, asking for 9009 gives
     * 3.
     */
    fun findPositionOfViewType(viewType: Int): Int {
        val count = itemCount
        for (i in 0 until count) {
            if (viewType == getItemViewType(i)) {
                return i
            }
        }
        return -1
    }

    /**
     * Keeps the rewordEvent of the last ReviewRewardItem in the list. A refresh fires only when a
     * title was recorded before and the new one differs: "A" then "B" notifies, null then "B" does
     * not, and "A" then "A" does not. The new title is stored even when null, so the next call
     * compares against it.
     */
    fun updateLastTitle(items: List<BehaviorType>) {
        var title: String? = null
        for (listItem in items) {
            if (listItem is ReviewRewardItem) {
                title = listItem.rewordEvent
            }
        }
        if (lastTitle != null && lastTitle != title) {
            notifyItemChanged(findPositionOfViewType(9009))
        }
        lastTitle = title
    }


    /**
     * Member and transaction rows use their position as id, so their id changes whenever they
     * move. A RegItem is keyed by the hash of its main part, so its other fields do not affect the
     * id. Anything else uses its own hash.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        val id = when (item) {
            is MemberInfo, is TransactionHistory -> position
            is RegItem -> item.main.hashCode()
            else -> item.hashCode()
        }
        return id.toLong()
    }

    /**
     * Classes are checked in order. A RegItem with children gets the group type 9004, and one
     * without gets the single row type 9003. Any unlisted class falls to 9000, which
     * onCreateViewHolder turns into an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MemberInfo -> 9001
            is TransactionHistory -> 9002
            is RegItem -> if (item.hasChildren()) 9004 else 9003
            is CustomerCenterItem -> 9007
            is FooterItem -> 9008
            is ReviewRewardItem -> 9009
            is GuestBannerInfo -> 9010
            else -> 9000
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type; a holder that matches no branch,
     * such as EmptyViewHolder, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MyMainMemberInfoViewHolder -> holder.bindData(item)
            is TransactionHistoryViewHolder -> holder.bindData(item)
            is MyMainItemHolder -> holder.bindData(item)
            is MyMainGroupHolder -> holder.bindData(item)
            is ViewMoreViewHolder -> holder.bindData(item)
            is CustomerCenterViewHolder -> holder.bindData(item)
            is ReviewRewardViewHolder -> holder.bindData(item)
            is FooterViewHolder -> holder.bindData(item)
            is AppVersionViewHolder -> holder.onBind(item)
        }
    }


    /**
     * Each branch inflates its binding without attaching it to parent and leaves attachment to the
     * RecyclerView. Every factory receives the click listener, and the member, group and reward
     * holders also receive the executor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            9001 -> {
                val binding = GoodsSectionBinding2.inflate(inflater, parent, false)
                MyMainMemberInfoViewHolder.create(binding, clickListener, executor)
            }
            9002 -> {
                val binding = GuidelineBinding.inflate(inflater, parent, false)
                TransactionHistoryViewHolder.create(binding, clickListener)
            }
            9003 -> {
                val binding = TextRowBinding.inflate(inflater, parent, false)
                MyMainItemHolder.create(binding, clickListener)
            }
            9004 -> {
                val binding = SectionListBinding.inflate(inflater, parent, false)
                MyMainGroupHolder.create(binding, clickListener, executor)
            }
            9007 -> {
                val binding = TabListBinding.inflate(inflater, parent, false)
                CustomerCenterViewHolder.create(binding, clickListener)
            }
            9008 -> {
                val binding = SearchItemBinding.inflate(inflater, parent, false)
                FooterViewHolder.create(binding, clickListener)
            }
            9009 -> {
                val binding = BalloonListBinding.inflate(inflater, parent, false)
                ReviewRewardViewHolder.create(binding, clickListener, viewModel, executor)
            }
            9010 -> {
                // This holder takes the parent and a layout id instead of a binding, plus the view
                // model.
                AppVersionViewHolder(parent, R.layout.layout_guest_banner, viewModel)
            }
            else -> { // unknown view type
                EmptyViewHolder(View(parent.context))
            }
        }
    }
}
