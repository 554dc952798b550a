/*
 * Builds a shopping header from a data-bound layout and turns its icon taps into logged click
 * events on a ClickViewModel, with target URLs read from ConfigManager. The init block inflates
 * the layout and then reads one styled boolean, which decides whether the search button is
 * re-anchored between the avatar and notification views. Callers must assign badgeCountData before
 * calling bind or refreshBadgeCount. hideHeaderAnimated widens the search button, fades the other
 * icons and then squeezes the root down to 1px, and showHeader undoes all of it. Both paths finish
 * by running the caller's Runnable.
 */
package net.sytador.common.shopping.move

import app.analytics2.buildIconEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import components.StyleableIds
import app.util2.ConfigManager
import app.databinding.BadgeHeaderBinding
import net.sytador.common.jsonentity.BadgeCountData
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel

/**
 * 메인 헤더뷰부분
 */
class MoveMainHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MoveMainHeaderViewBase(context, attrs, defStyle) {
    /**
     * Lateinit, so reading it in bind or refreshBadgeCount before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var badgeCountData: BadgeCountData

    // Number of taps on the cache clear text
    var cacheClearTextClickCount = 0

    // Set from the first styled attribute; moves the search button between the side buttons
    var simpleMode = false
    val binding: BadgeHeaderBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this view. Binding has to exist
        // before setAttribute runs, because simple mode calls updateSearchButtonLayout, which
        // reads binding.
        binding = BadgeHeaderBinding.inflate(inflater, this, true)
        setAttribute(attrs)
        initView()
    }

    /**
     * Width 0 means match constraints, so the button stretches across the gap between avatarView
     * and notificationView, less its two margins, and is centred vertically in the parent.
     * Clearing startToStart and topToBottom removes the old anchors so they cannot conflict with
     * the new ones.
     */
    private fun updateSearchButtonLayout() {
        val params = binding.btnSearch.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            width = 0
            marginStart = resources.getDimensionPixelOffset(2131165740)
            marginEnd = resources.getDimensionPixelOffset(2131165749)

            startToStart = ConstraintLayout.LayoutParams.UNSET
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            endToStart = binding.notificationView.id
            startToEnd = binding.avatarView.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Assigning the params back requests a new layout, so the changed constraints take effect.
        binding.btnSearch.layoutParams = params
    }

    fun initView() {
    }

    /**
     * Sets the three binding variables, attaches the listeners, then calls executePendingBindings
     * so the values reach the views at once instead of on the next frame.
     */
    fun bind(clickViewModel: ClickViewModel, link: ConfigManager) {
        binding.setClickViewModel(clickViewModel)
        binding.setMemberInfo(link)
        binding.setBadgeCount(badgeCountData)

        setClickListeners(clickViewModel, link)

        binding.executePendingBindings()
    }

    /**
     * Each listener captures the view model and config passed in, so a later bind call replaces
     * them.
     */
    private fun setClickListeners(clickViewModel: ClickViewModel, link: ConfigManager) {
        binding.avatarView.setOnClickListener {
            handleCategoryClick(clickViewModel)
        }

        binding.iconView.setOnClickListener {
            handleCartClick(link, this, clickViewModel)
        }

        binding.arrowIcon.setOnClickListener {
            handleLogoClick(link, this, clickViewModel)
        }

        binding.notificationView.setOnClickListener {
            handleNotificationClick(link, clickViewModel)
        }

        binding.overlayView.setOnClickListener {
            incrementCacheClearClickCount()
        }
    }

    private fun incrementCacheClearClickCount() {
        cacheClearTextClickCount++
    }

    /**
     * Reports the separator's height, not the height of the whole header.
     */
    fun getHeaderHeight(): Int = binding.separator.height

    /**
     * GONE, unlike INVISIBLE, also removes the button's space from the layout.
     */
    fun setSearchLayoutVisibility(isVisibility: Boolean) {
        binding.btnSearch.visibility = when {
            isVisibility -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun refreshBadgeCount() = badgeCountData.refresh()

    /**
     * Reads index 0 of the styled attributes. If obtainStyledAttributes throws, runCatching turns
     * the result into null and simpleMode falls back to false.
     */
    private fun setAttribute(attrs: AttributeSet?) {
        simpleMode = runCatching {
            context.obtainStyledAttributes(
                attrs, StyleableIds.MOVE_HEADER_ATTRS
            )
        }.getOrNull()?.getBoolean(0, false) ?: false

        if (simpleMode) {
            updateSearchButtonLayout()
        }
    }

    /**
     * Also calls updateSearchButtonLayout when simpleMode is false. That sets the width back to 0
     * and so drops the width the hide animation left behind. The callback runs synchronously at
     * the end.
     */
    fun showHeader(collapsed: Runnable) {
        with(binding) {
            btnSearch.translationX = 0f
            avatarView.alpha = 1.0f
            iconView.alpha = 1.0f
            titleText.alpha = 1.0f
            countText.alpha = 1.0f
            notificationView.alpha = 1.0f
            resetHeaderLayout(this@MoveMainHeaderView)
        }
        updateSearchButtonLayout()
        collapsed.run()
    }

    private fun resetHeaderLayout(view: MoveMainHeaderView) {
        // WRAP_CONTENT restores the height that applyCollapsedState cut to 1px.
        view.binding.root.layoutParams = view.binding.root.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view.alpha = 1.0f
    }

    fun hideHeaderAnimated(duration: Long, collapsed: Runnable) {
        // A duration of zero or less skips every animation and collapses at once, and the callback
        // still runs.
        if (duration > 0L) {
            val params = binding.btnSearch.layoutParams as ConstraintLayout.LayoutParams
            val countViewWidth = binding.btnSearch.width
            val parentWidthBeforeCollapsing =
                binding.btnSearch.marginStart + binding.btnSearch.marginEnd
            // Animates the width from its current value up to the window root's width minus a
            // dimension offset. For example, 300px with a 1080px root and a 40px offset grows to
            // 1040px.
            ValueAnimator.ofInt(
                countViewWidth, rootView.width - resources.getDimensionPixelOffset(2131165779)
            ).apply {
                addUpdateListener {
                    updateSearchButtonWidth(params, this@MoveMainHeaderView, it)
                }
                setDuration(duration)
                addListener(object : Animator.AnimatorListener {
                    // The collapse and the callback happen only on end. If the animation is
                    // cancelled, neither runs.
                    override fun onAnimationEnd(animator: Animator) {
                        applyCollapsedState(
                            this@MoveMainHeaderView,
                            0f,
                            collapsed
                        )
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })
                start()
            }
            with(binding) {
                // Slides the button right by the sum of its start and end margins. For example,
                // margins of 16 and 12 give a shift of 28px.
                btnSearch.animate().translationX(parentWidthBeforeCollapsing.toFloat())
                    .setDuration(duration).start()
                avatarView.animate().alpha(0f).setDuration(duration).start()
                iconView.animate().alpha(0f).setDuration(duration).start()
                titleText.animate().alpha(0f).setDuration(duration).start()
                countText.animate().alpha(0f).setDuration(duration).start()
                notificationView.animate().alpha(0f).setDuration(duration).start()
            }
        } else {
            applyCollapsedState(this, 0f, collapsed)
        }
    }

    private fun updateSearchButtonWidth(
        layoutParams: ConstraintLayout.LayoutParams, view: MoveMainHeaderView, animation: ValueAnimator
    ) {
        // The cast holds because the animator was built with ofInt. Reassigning the params on
        // every frame makes the new width lay out.
        layoutParams.width = animation.animatedValue as Int
        view.binding.btnSearch.layoutParams = layoutParams
    }

    companion object {
        /**
         * These helpers sit in the companion object, so they receive the view and the view model
         * as parameters.
         */
        private fun handleCategoryClick(
            clickViewModel: ClickViewModel
        ) {
            clickViewModel.setClickCategoryEvent()
        }

        private fun handleCartClick(
            link: ConfigManager, view: MoveMainHeaderView, clickViewModel: ClickViewModel
        ) {
            val cartLink = link.getBasketGbnUrl()
            // Sends the basket URL with category "common_action", a label taken from a string
            // resource, an empty fourth field and an icon event tagged "cart".
            clickViewModel.onClickWithLogInfo(
                ClickVMEvent(
                    cartLink,
                    "common_action",
                    view.context.getString(2131886144),
                    "",
                    buildIconEvent("cart")
                )
            )
        }

        private fun handleLogoClick(
            link: ConfigManager, view: MoveMainHeaderView, clickViewModel: ClickViewModel
        ) {
            val logoLink = link.getLogoUrl()
            // Same event shape as the cart click, but with the logo URL, a different string
            // resource and the "logo" tag.
            clickViewModel.onClickWithLogInfo(
                ClickVMEvent(
                    logoLink,
                    "common_action",
                    view.context.getString(2131886146),
                    "",
                    buildIconEvent("logo")
                )
            )
        }

        private fun handleNotificationClick(
            link: ConfigManager, clickViewModel: ClickViewModel
        ) {
            val noticeLink = link.getNotificationUrl()
            // Unlike the other two clicks, the label here is the literal "notification", and the
            // icon tag is "qpost".
            clickViewModel.onClickWithLogInfo(
                ClickVMEvent(
                    noticeLink,
                    "common_action",
                    "notification",
                    "",
                    buildIconEvent("qpost")
                )
            )
        }

        // Hides the header by shrinking its root to a height of 1px
        private fun applyCollapsedState(view: MoveMainHeaderView, f: Float, collapsed: Runnable) {
            // Both callers pass 0f, so the view becomes fully transparent.
            view.alpha = f
            view.binding.root.layoutParams = view.binding.root.layoutParams.apply {
                height = 1
            }
            // Runs after the new height is set, so the callback sees the collapsed layout params.
            collapsed.run()
        }
    }
}
