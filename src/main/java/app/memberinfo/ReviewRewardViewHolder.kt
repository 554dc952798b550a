/*
 * Binds a review-reward card that holds a nested list of RewardableItem entries and manages two
 * overlays: a frame toggled from countText, whose open state is saved under the "my_main_tooltip"
 * preference, and a balloon whose arrow points at one list item. After bindData submits the list,
 * its commit callback finds the first item flagged for a tooltip. showRewardTooltip then records
 * that position, fills the text and posts positionTooltip, which measures and places the balloon.
 * The scroll listener slides or re-shows the balloon, and viewModel.rewardTooltipShown stops it
 * from returning once the badge is tapped.
 */
package app.memberinfo

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.BalloonListBinding
import app.context.setImageWithDescription as setImageWithTint
import app.main.menu.ReviewRewardItem
import app.main.menu.ReviewRewardItemEvent
import app.main.menu.RewardClickListener
import app.util2.AppUtils
import net.sytador.common.data.models.jsonentity.RewardableItem
import net.sytador.common.mymain.MyMainFragment
import net.sytador.common.mymain.MyMainViewModel
import java.util.concurrent.Executor

/**
 * Acts as the RewardTooltipListener that the nested RewardItemAdapter receives as this, so the
 * adapter can call showRewardTooltip and hideTooltip.
 */
class ReviewRewardViewHolder(
    val itemMyMainRewardsBinding: BalloonListBinding,
    private val clickListener: RewardClickListener,
    private val viewModel: MyMainViewModel,
    executor: Executor
) : RecyclerView.ViewHolder(itemMyMainRewardsBinding.root), RewardTooltipListener {
    
    private val diffCallback = RewardItemDiffCallback()
    /**
     * Built once per holder and reused by every adapter this holder creates, so list diffing runs
     * on the given executor.
     */
    private val differConfig = AsyncDifferConfig.Builder<RewardableItem>(diffCallback)
        .setBackgroundThreadExecutor(executor)
        .build()

    /**
     * Adapter position of the item the balloon points at. NO_POSITION means there is no target,
     * and every check tests for a value below zero.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                // Horizontal movement wins, so the balloon slides with the list. A vertical scroll
                // only matters while the balloon is GONE, and then it retries showing the balloon.
                dx != 0 -> moveTooltipBy(dx)
                dy != 0 && itemMyMainRewardsBinding.balloon.visibility == View.GONE -> updateTooltipVisibility()
            }
        }
    }

    /**
     * Listeners are wired once at construction rather than on each bind, so they hold for every
     * item this holder shows.
     */
    init {
        itemMyMainRewardsBinding.countText.setOnClickListener { view ->
            toggleTooltip(view)
        }

        itemMyMainRewardsBinding.frame.setOnClickListener { view ->
            dismissTooltip(view)
        }

        // Tapping the close badge sets viewModel.rewardTooltipShown and hides the balloon, which
        // keeps showRewardTooltip from showing it again.
        itemMyMainRewardsBinding.badge.apply {
            setImageWithTint(R.drawable.ic_close_gray, R.color.colorDark999)
            setOnClickListener { view ->
                onOverlayClick(view)
            }
        }

        itemMyMainRewardsBinding.list.addOnScrollListener(scrollListener)
    }

    /**
     * Flips the frame and saves the new state, so the "my_main_tooltip" preference always matches
     * what is on screen after a tap.
     */
    private fun toggleTooltip(view: View) {
        if (itemMyMainRewardsBinding.frame.visibility == View.VISIBLE) {
            itemMyMainRewardsBinding.frame.visibility = View.GONE
            AppUtils.setPrefBoolean(itemView.context, "my_main_tooltip", false)
        } else {
            itemMyMainRewardsBinding.frame.visibility = View.VISIBLE
            AppUtils.setPrefBoolean(itemView.context, "my_main_tooltip", true)
        }
    }

    private fun dismissTooltip(view: View) {
        AppUtils.setPrefBoolean(itemView.context, "my_main_tooltip", false)
        itemMyMainRewardsBinding.frame.visibility = View.GONE
    }

    private fun onRewardItemClick(o: Any?, view: View) {
        clickListener.onRewardClick(ReviewRewardItemEvent(item = o))
    }

    private fun onRewardReviewClick(o: Any?, view: View) {
        clickListener.onRewardClick(ReviewRewardItemEvent(item = o))
    }

    /**
     * Exits early when there is no target, when the badge has already dismissed the balloon, or
     * when the balloon is already placed or being measured.
     */
    private fun updateTooltipVisibility() {
        if (selectedPosition < 0 ||
            viewModel.rewardTooltipShown ||
            itemMyMainRewardsBinding.balloon.visibility != View.GONE
        ) {
            return
        }

        // The balloon is placed only if the target item still has a bound holder and some of it is
        // visible on screen.
        itemMyMainRewardsBinding.list.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.let { view ->
            if (isViewVisible(view)) {
                positionTooltip()
            }
        }
    }

    private fun positionTooltip() {
        if (selectedPosition < 0) {
            itemMyMainRewardsBinding.balloon.visibility = View.GONE
            return
        }

        // A balloon that is already visible is not measured again.
        if (itemMyMainRewardsBinding.balloon.visibility == View.VISIBLE) return

        // INVISIBLE lets the balloon be measured in the next layout pass without being drawn
        // before it is moved.
        itemMyMainRewardsBinding.balloon.visibility = View.INVISIBLE

        itemMyMainRewardsBinding.balloon.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so it runs once per positionTooltip call.
                    itemMyMainRewardsBinding.balloon.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val tooltipWidth = itemMyMainRewardsBinding.balloon.width
                    // A width of zero means the balloon has not been measured yet. The method then
                    // returns without moving it.
                    if (tooltipWidth == 0) return

                    // If the target item has been recycled since the post, there is nothing to
                    // point at, so the balloon is hidden.
                    val selectedView = itemMyMainRewardsBinding.list.findViewHolderForAdapterPosition(selectedPosition)?.itemView
                        ?: run {
                            itemMyMainRewardsBinding.balloon.visibility = View.GONE
                            return
                        }

                    val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                    val selectedViewX = itemMyMainRewardsBinding.list.x + selectedView.x
                    val selectedViewWidth = selectedView.width.toFloat()
                    // Example: list.x 16, item x 100, item width 80 gives an arrow x of 156. A
                    // balloon 200 wide then starts at 56, which puts the arrow 100 px in.
                    val triangleX = selectedViewX + selectedViewWidth / 2f

                    var tooltipX = triangleX - tooltipWidth / 2f

                    // 화면 오른쪽을 넘으면 아이템 오른쪽 끝에, 왼쪽을 넘으면 아이템 왼쪽 끝에 맞춤
                    when {
                        // Example with a screen 360 wide: the item starts at 300 and is 60 wide,
                        // so the arrow x is 330 and the balloon would start at 230 and end at 430.
                        // The balloon is instead pulled back to 300 + 60 - 200, minus a 2dp margin
                        // (4 px at density 2), giving 156.
                        tooltipX + tooltipWidth > screenWidth -> {
                            tooltipX = selectedViewX + selectedViewWidth - tooltipWidth -
                                AppUtils.dpToPxContext(itemView.context, 2f).toFloat()
                        }
                        tooltipX < 0 -> tooltipX = selectedViewX
                    }

                    // The arrow offset is measured from the balloon's new left edge. In the
                    // right-edge example it is 330 - 156 = 174.
                    val arrowPosition = triangleX - tooltipX

                    itemMyMainRewardsBinding.balloon.apply {
                        x = tooltipX
                        setTrianglePosition(arrowPosition)
                        visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * getGlobalVisibleRect returns false when the view is fully clipped. A positive width is also
     * required, so a strip with no width does not count as visible.
     */
    private fun isViewVisible(view: View): Boolean {
        val scrollBounds = Rect()
        if (!view.getGlobalVisibleRect(scrollBounds)) {
            return false
        }
        return scrollBounds.width() > 0
    }

    private fun onOverlayClick(view: View) {
        viewModel.rewardTooltipShown = true
        hideTooltip()
    }

    /**
     * Only the first item with hasRewardTooltip is used. The show call is posted so it runs after
     * the newly committed list is laid out, because showRewardTooltip needs that item's holder to
     * exist. If no item is flagged, the balloon is hidden.
     */
    private fun showFirstRewardTooltip() {
        val rewardAdapter = itemMyMainRewardsBinding.list.adapter as? RewardItemAdapter ?: return
        val itemCount = rewardAdapter.itemCount

        for (position in 0 until itemCount) {
            val item = rewardAdapter.currentList.getOrNull(position)
            if (item?.hasRewardTooltip == true) {
                itemMyMainRewardsBinding.list.post {
                    showTooltipAt(position, item)
                }
                return
            }
        }
        hideTooltip()
    }

    private fun showTooltipAt(position: Int, item: RewardableItem) {
        // The balloon text comes from the item's realReviewReward.
        showRewardTooltip(position, item.realReviewReward)
    }

    /**
     * Example: balloon x 120 and dx 30 (content moving left) gives a new x of 90. Once the balloon
     * leaves either screen edge, it is set GONE and the target is cleared. Later scrolls then stop
     * at the first check until showRewardTooltip runs again.
     */
    private fun moveTooltipBy(dx: Int) {
        if (selectedPosition < 0) return

        if (itemMyMainRewardsBinding.balloon.visibility == View.GONE) {
            updateTooltipVisibility()
            return
        }

        val currentX = itemMyMainRewardsBinding.balloon.x
        val dxNew = currentX - dx
        itemMyMainRewardsBinding.balloon.x = dxNew

        val screenWidth = itemView.context.resources.displayMetrics.widthPixels

        // 화면을 벗어나면 숨김
        if (dxNew + itemMyMainRewardsBinding.balloon.width < 0 || dxNew > screenWidth) {
            itemMyMainRewardsBinding.balloon.visibility = View.GONE
            selectedPosition = RecyclerView.NO_POSITION
        }
    }


    /**
     * Does nothing after the badge dismissal, or when the position has no bound holder.
     * Positioning is posted so that the text set by bindRewardText is measured first.
     */
    override fun showRewardTooltip(position: Int, text: String?) {
        if (viewModel.rewardTooltipShown) return

        // 선택한 position의 아이템을 찾음
        itemMyMainRewardsBinding.list.findViewHolderForAdapterPosition(position) ?: return

        // 현재 position 업데이트
        selectedPosition = position

        // 텍스트 바인딩 및 메시지 설정
        bindRewardText(text)

        // 위치 계산을 레이아웃 변경 후로 지연
        itemMyMainRewardsBinding.list.post { positionTooltip() }
    }

    /**
     * Null, empty and "0" all count as no reward. Then the group is hidden and the subtitle is
     * cleared. A value such as "500" is formatted into loyalty_reward_alert.
     */
    private fun bindRewardText(text: String?) {
        val hasText = !text.isNullOrEmpty() && text != "0"

        // 텍스트가 있을 때만 그룹을 보이게 하고 텍스트 설정
        itemMyMainRewardsBinding.emptyGroup.visibility = if (hasText) View.VISIBLE else View.GONE
        itemMyMainRewardsBinding.subtitle.text = if (hasText) {
            itemView.context.resources.getString(R.string.loyalty_reward_alert, text)
        } else {
            ""
        }
    }

    /**
     * Clearing selectedPosition also makes the scroll handlers and updateTooltipVisibility do
     * nothing until a new target is set.
     */
    override fun hideTooltip() {
        selectedPosition = RecyclerView.NO_POSITION
        itemMyMainRewardsBinding.balloon.visibility = View.GONE
    }

    /**
     * An empty reward list leaves only the close button active and drops the nested adapter. A
     * non-empty list moves the click to confirmText and keeps the adapter across rebinds. Input
     * that is not a ReviewRewardItem only hides the count and the frame.
     */
    fun bindData(o: Any?) {
        (o as? ReviewRewardItem)?.let { item ->
            itemMyMainRewardsBinding.viewModel = item

            // 리뷰 리워드 아이템이 있을 때와 없을 때를 구분
            if (item.reviewItems.isNullOrEmpty()) {
                // Both click targets are set or cleared in each branch, so a rebind never leaves
                // the other branch's listener active.
                itemMyMainRewardsBinding.closeButton.setOnClickListener { view -> onRewardReviewClick(o, view) }
                itemMyMainRewardsBinding.confirmText.setOnClickListener(null)
                itemMyMainRewardsBinding.contentGroup.visibility = View.GONE
                itemMyMainRewardsBinding.list.adapter = null
                itemMyMainRewardsBinding.countText.visibility = View.GONE
                itemMyMainRewardsBinding.frame.visibility = View.GONE
                hideTooltip()
            } else {
                itemMyMainRewardsBinding.confirmText.setOnClickListener { view -> onRewardItemClick(o, view) }
                itemMyMainRewardsBinding.closeButton.setOnClickListener(null)
                itemMyMainRewardsBinding.contentGroup.visibility = View.VISIBLE

                // The frame is shown only when the item has an event tooltip and
                // MyMainFragment.isTooltipShown() agrees. Otherwise, in this branch, its
                // visibility is left as it was.
                if (item.hasRewordEvent) {
                    itemMyMainRewardsBinding.countText.visibility = View.VISIBLE
                    if(item.hasRewordEventTooltip() && MyMainFragment.isTooltipShown()) {
                        itemMyMainRewardsBinding.frame.visibility = View.VISIBLE
                    }
                } else {
                    itemMyMainRewardsBinding.countText.visibility = View.GONE
                    itemMyMainRewardsBinding.frame.visibility = View.GONE
                }

                itemMyMainRewardsBinding.overlay.visibility = View.VISIBLE

                // 어댑터 설정
                if (itemMyMainRewardsBinding.list.adapter == null) {
                    val adapter = RewardItemAdapter(differConfig, clickListener, this)
                    itemMyMainRewardsBinding.list.adapter = adapter
                } else {
                    (itemMyMainRewardsBinding.list.adapter as? RewardItemAdapter)?.setRewardListener(this)
                }

                (itemMyMainRewardsBinding.list.adapter as RewardItemAdapter).submitList(item.reviewItems) {
                    // Runs after the new list is committed, so the scan for a tooltip item reads
                    // the updated currentList.
                    showFirstRewardTooltip()
                }
            }
        }
            ?: run {
                // Only the count and the frame are hidden here. The balloon and the adapter keep
                // their state.
                itemMyMainRewardsBinding.countText.visibility = View.GONE
                itemMyMainRewardsBinding.frame.visibility = View.GONE
            }
    }

    companion object {
        fun create(
            itemMyMainRewardsBinding: BalloonListBinding,
            clickListener: RewardClickListener,
            viewModel: MyMainViewModel,
            executor: Executor
        ) =
            ReviewRewardViewHolder(itemMyMainRewardsBinding, clickListener, viewModel, executor)
    }
}
