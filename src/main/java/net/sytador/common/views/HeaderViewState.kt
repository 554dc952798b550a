/*
 * Holds a fixed snapshot of what a search-result header shows: its type and page info, flags, View
 * visibility constants for the header buttons, and nested follow and title states. create builds
 * one from a HeaderView and its binding at the moment it is called. The follow state always starts
 * as FollowState.EMPTY there. EMPTY holds a default state with only search visible.
 */
package net.sytador.common.views

import android.view.View
import app.databinding.SearchResultHeaderBinding2

data class HeaderViewState(
    val viewType: String?,
    val pageInfo: String,
    val isGoods: Boolean,
    val storeClickable: Boolean,
    val showCarts: Boolean,
    val backV: Int,
    val closeV: Int,
    val followVState: FollowState,
    val searchV: Int,
    val shareV: Int,
    val titleVState: HeaderTitleState,
    val forceHideStore: Boolean = false,
) {
    companion object {
        /**
         * A default with only search visible and a one-line title that has no text.
         */
        private val EMPTY = HeaderViewState(
            viewType = null,
            pageInfo = "none",
            isGoods = false,
            storeClickable = false,
            showCarts = false,
            backV = View.GONE,
            closeV = View.GONE,
            followVState = FollowState.EMPTY,
            searchV = View.VISIBLE,
            shareV = View.GONE,
            titleVState = HeaderTitleState(1, null),
            forceHideStore = false,
        )

        @JvmStatic
        fun create(headerView: HeaderView, mainHeaderViewBinding: SearchResultHeaderBinding2) = HeaderViewState(
            headerView.viewType,
            headerView.pageInfo,
            mainHeaderViewBinding.promoted,
            mainHeaderViewBinding.visible,
            headerView.isShowCart,
            mainHeaderViewBinding.shareButton.visibility,
            mainHeaderViewBinding.sortButton.visibility,
            FollowState.EMPTY,
            mainHeaderViewBinding.closeButton.visibility,
            mainHeaderViewBinding.searchButton.visibility,
            HeaderTitleState(
                mainHeaderViewBinding.titleText.maxLines,
                mainHeaderViewBinding.titleText.text,
                mainHeaderViewBinding.titleText.visibility,
            ),
            mainHeaderViewBinding.sponsored,
        )

    }
}
