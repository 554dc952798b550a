/*
 * Shows RewardableItem entries in a RecyclerView, with diffing set by the AsyncDifferConfig given
 * to the constructor. Each row is inflated through data binding and wrapped in a RewardItemHolder
 * that reports clicks to the RewardClickListener. Whenever a holder is attached to the window, it
 * is asked to show its reward tooltip through the current RewardTooltipListener, which
 * setRewardListener can replace or clear.
 */
package app.memberinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.databinding.RewardableItemBinding
import app.main.menu.RewardClickListener
import net.sytador.common.data.models.jsonentity.RewardableItem

class RewardItemAdapter(asyncDifferConfig: AsyncDifferConfig<RewardableItem>,
                        private val clickListener: RewardClickListener,
                        private var rewardListener: RewardTooltipListener?) :
        ListAdapter<RewardableItem, RewardItemHolder>(asyncDifferConfig) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.rewardable_item, parent, false)
        return RewardItemHolder.create(binding as RewardableItemBinding, clickListener)
    }

    override fun onBindViewHolder(holder: RewardItemHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewAttachedToWindow(holder: RewardItemHolder) {
        onAttachHolder(holder)
    }

    private fun bindItem(holder: RewardItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    fun setRewardListener(rewardListener: RewardTooltipListener?) {
        this.rewardListener = rewardListener
    }

    /**
     * The tooltip is requested on attach rather than on bind, so it is asked for only once the row
     * is in the window; a null listener shows nothing.
     */
    private fun onAttachHolder(holder: RewardItemHolder) {
        super.onViewAttachedToWindow(holder)
        holder.showRewardTooltip(rewardListener)
    }
}
