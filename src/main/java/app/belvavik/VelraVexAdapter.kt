/*
 * Extends the shared module list adapter for the beauty hub screen. It creates its own holders for
 * view types 83 and 85 to 90 and passes every other type to the base class. Coupon zone holders
 * show and hide their content as they attach to and detach from the window. A ranking row that
 * binds with no data makes the view model reload it at that position. Each override calls the base
 * class first, so shared behaviour runs before these additions.
 */
package app.belvavik

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media2.ItemCallback
import velravex.holder.BeautyRankingHolder
import velravex.holder.CouponZoneHolder
import velravex.holder.Qoo10OnlyHolder
import velravex.holder.GroupPromotionHolder
import velravex.holder.PersonalRecommendHolder
import velravex.holder.ShortCutHolder
import velravex.holder.SinglePromotionHolder
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.ModuleListAdapter
import net.sytador.common.shopping.search.BaseViewHolder

class VelraVexAdapter(private val velraVexViewModel: VelraVexViewModel
    , private val wishViewModel: WishViewModel
    , itemCallback: ItemCallback?)
		: ModuleListAdapter(velraVexViewModel, wishViewModel, itemCallback, "beauty_hub") {

	/**
	 * Only coupon zone holders react here; every other holder type gets only the base behaviour.
	 */
	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		super.onViewAttachedToWindow(holder)
		when(holder) {
			is CouponZoneHolder -> holder.showContent()
		}
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		super.onViewDetachedFromWindow(holder)
		when(holder) {
			is CouponZoneHolder -> holder.hideContent()
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
		super.onBindViewHolder(holder, position)

		// A ranking row bound without data asks the view model to load it
		if (holder.itemViewType == 85
				&& getItem(holder.bindingAdapterPosition) == null) {
			velraVexViewModel.reloadOfficialRanking(holder.bindingAdapterPosition)
		}
	}

	/**
	 * Holders built here share the view model passed to the adapter, and most of them also receive
	 * the wish view model.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
		return when(viewType) {
			83 -> ShortCutHolder(parent, velraVexViewModel)
			85 -> BeautyRankingHolder(parent, velraVexViewModel, wishViewModel)
			86 -> Qoo10OnlyHolder(parent, velraVexViewModel, wishViewModel)
			87 -> PersonalRecommendHolder(parent, velraVexViewModel, wishViewModel)
			88 -> GroupPromotionHolder(parent, velraVexViewModel, wishViewModel)
			89 -> SinglePromotionHolder(parent, velraVexViewModel, wishViewModel)
			90 -> CouponZoneHolder(parent, velraVexViewModel)
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

}
