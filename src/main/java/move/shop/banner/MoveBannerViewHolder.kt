/*
 * Hosts an auto-scrolling, endlessly wrapping row of shop banners inside a larger home list. The
 * constructor binds the inflated view and attaches a MoveBannerAdapter whose clicks go to
 * clickViewModel together with pageName. It also sets up rotationList and arranges for auto-scroll
 * to start 3000 ms after each attach to a window, with the pending start dropped on each detach.
 * bindShops loads new shops into the adapter and keeps the list's scroll position. start and stop
 * let the home adapter drive auto-scroll through the AutoScrollable interface.
 */
package move.shop.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import app.bestseller.ui.BestSellerSnapHelper
import app.databinding.PelraDorBannerBinding
import app.util2.AppUtils
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.home.mainbanner.MoveRotationRecyclerView
import net.sytador.common.shopping.search.BaseViewHolder

class MoveBannerViewHolder(layoutRes: Int, parent: ViewGroup, private val clickViewModel: ClickViewModel, private val pageName: String) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
), MoveHomeAdapter.AutoScrollable {
    private val binding: PelraDorBannerBinding

    private val snapHelper: BestSellerSnapHelper

    init {
        // bind returns null when the view is not a data-binding layout, and requireNotNull then
        // throws IllegalArgumentException. The cast also requires a PelraDorBannerBinding layout.
        binding = requireNotNull(DataBindingUtil.bind<ViewDataBinding>(itemView)) as PelraDorBannerBinding
        snapHelper = BestSellerSnapHelper()
        // Phones get rows 184 dp wide, converted to pixels, while tablets override this inside
        // MoveBannerAdapter. infiniteScroll keeps its default of true.
        val itemWidth = AppUtils.dpToPxContext(binding.root.context, 184f).toInt()
        val adapter = MoveBannerAdapter(
            itemLayoutRes = R.layout.move_shop_item_4,
            itemWidth,
            onClickItem = { isSelected, data ->
                clickViewModel.onClickWithLogInfo(data, isSelected, pageName)
            }
        )
        binding.rotationList.adapter = adapter

        // setRecycleChildrenOnDetach returns child views to the pool when the list is detached.
        // With the item animator removed, replacing the items does not animate. setHasFixedSize
        // states that adapter changes do not alter the list's own size.
        binding.rotationList.apply {
            linearLayoutManager.apply {
                setRecycleChildrenOnDetach(true)
            }
            layoutManager = linearLayoutManager
            itemAnimator = null
            setHasFixedSize(true)
            setScrollMode(MoveRotationRecyclerView.ScrollMode.ItemScroll)
        }

        // The snap helper is attached only outside flowing mode, and only once, when the holder is
        // created.
        if(!binding.rotationList.isFlowingMode())
            snapHelper.attachToRecyclerView(binding.rotationList)

        // runCatching drops any exception thrown while scheduling, so a failure here leaves the
        // holder without auto-scroll rather than crashing.
        runCatching {
            val runnable = Runnable { binding.rotationList.startAutoScroll() }
            if(itemView.isAttachedToWindow) {
                itemView.postDelayed(runnable, 3000)
            }
            else {
                itemView.addOnAttachStateChangeListener(
                    AttachStartListener(
                        itemView,
                        runnable,
                    )
                )
            }

            // The detach listener is always added; when not yet attached, any pending post of this
            // runnable is also cleared.
            itemView.addOnAttachStateChangeListener(DetachStopListener(itemView, runnable))
            if(!itemView.isAttachedToWindow)
                itemView.removeCallbacks(runnable)
        }
    }

    fun bindShops(item: PelraDorViewObject) {
        // The item count is passed to rotationList only while its next move position is zero or
        // less. Later binds keep the earlier count, even if the number of shops changes.
        if(binding.rotationList.getNextMovePosition() <= 0)
            binding.rotationList.setItemCount(item.shops.size)
        val adapter = binding.rotationList.adapter
        (adapter as? MoveBannerAdapter)?.replaceItems(item.shops)
        // Scrolling to the next move position after replacing the items keeps the list in its
        // place across rebinds.
        binding.rotationList.scrollToPosition(binding.rotationList.getNextMovePosition())

        binding.setShopData(item)
        binding.executePendingBindings()
    }

    override fun start() {
        binding.rotationList.startAutoScroll()
    }

    override fun stop() {
        binding.rotationList.stopAutoScroll()
    }

   override fun bindData(o: Any?) {
        // Callers must pass a PelraDorViewObject; any other type throws ClassCastException.
        bindShops(o as PelraDorViewObject)
    }

    /**
     * Works once: it removes itself on the first attach and posts the start 3000 ms later.
     * Detaching does nothing here.
     */
    class AttachStartListener(private val attachedView: View, private val runnable: Runnable) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            attachedView.removeOnAttachStateChangeListener(this)
            view.postDelayed(runnable,3000)
        }

        override fun onViewDetachedFromWindow(view: View) {

        }
    }
    /**
     * Unlike AttachStartListener, it stays registered for the holder's whole life and acts on
     * every detach.
     */
    class DetachStopListener(private val attachedView: View, private val runnable: Runnable) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            // Drops the pending start, so auto-scroll never begins on a detached view; the next
            // attach posts it again.
            view.removeCallbacks(runnable)
            attachedView.addOnAttachStateChangeListener(AttachStartListener(attachedView, runnable))
        }
    }
}
