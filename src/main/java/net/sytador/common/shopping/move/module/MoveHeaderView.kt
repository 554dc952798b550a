/*
 * A header view that restyles its four toolbar buttons. applyIconStyles swaps their icons,
 * paddings and margins; setIconTint applies one shared tint to all four, and clearIconTints
 * removes it. clearBackground strips the toolbar background and the content frame's end margin,
 * then sets an empty title. openTargetPage shows a dialog and, only when a tracker is present,
 * logs a custom event and a search-click analytics event.
 */
package net.sytador.common.shopping.move.module

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.analytics2.buildSearchClickEvent
import app.util2.AppUtils
import net.sytador.common.R

class MoveHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Hilt_MoveHeaderView(context, attrs, defStyleAttr) {
    /**
     * The custom event label joins logValue and the tracker's screen category with an underscore:
     * "tab" and "home" give "tab_home".
     */
    override fun openTargetPage(logValue: String) {
        AppUtils.showSimpleDialog(context, null, null, "", "", viewModelFactory)
        tracker?.let { trackerValue ->
            trackerValue.logCustomEvent(context, "common_action", "${logValue}_${trackerValue.screenCategory}")
            trackerValue.sendGaEvent(buildSearchClickEvent("sub", "move"), "")
        }
    }

    fun clearIconTints() {
        binding.shareButton.imageTintList = null
        binding.closeButton.imageTintList = null
        binding.cartButton.imageTintList = null
        binding.filterButton.imageTintList = null
    }

    /**
     * Takes effect only when the layout params are MarginLayoutParams; otherwise it does nothing.
     * Sides left out default to 0, so calling it with no arguments clears every margin.
     */
    fun View.setViewMargins(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(start, top, end, bottom)
            // Without requestLayout, the new margins would not be applied until some other layout
            // pass.
            requestLayout()
        }
    }

    fun applyIconStyles() {
        binding.toolbar?.setBackgroundResource(2131099746)
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.header_filter))

        binding.shareButton.setImageResource(R.drawable.move_ic_search)
        // Top and bottom margins are reset to 0 here, since only start and end are passed.
        binding.shareButton.setViewMargins(start = AppUtils.dpToPxContext(context, 8f), end = AppUtils.dpToPxContext(context, 4f))

        // A 0dp padding converts to 0px, so the next three buttons lose all padding.
        val paddingPx = AppUtils.dpToPxContext(context, 0f)
        binding.closeButton.setImageResource(R.drawable.move_ic_wish)
        binding.closeButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

        binding.cartButton.setImageResource(R.drawable.move_ic_find)
        binding.cartButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        binding.cartButton.setViewMargins(end = AppUtils.dpToPxContext(context, 10f))

        binding.filterButton.setImageResource(R.drawable.move_ic_cart)
        binding.filterButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        binding.filterButton.setViewMargins()
    }

    fun clearBackground() {
        binding.toolbar?.background = null
        (binding.contentFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginEnd = 0
        }
        setDefaultTitle("")
    }

    /**
     * INVISIBLE rather than GONE keeps the share button's space, so neighbouring views do not
     * shift.
     */
    fun setNavigationVisible(isVisibility: Boolean) {
        binding.shareButton.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The same ColorStateList instance goes on all four buttons; clearIconTints undoes this by
     * setting each tint to null.
     */
    fun setIconTint(@ColorRes tintColor: Int = R.color.globalColor5) {
        val tintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
        binding.shareButton.imageTintList = tintList
        binding.closeButton.imageTintList = tintList
        binding.cartButton.imageTintList = tintList
        binding.filterButton.imageTintList = tintList
    }
}
