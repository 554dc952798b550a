/*
 * Shows a goods section in a ComposeView, passing the current wish list and the click handlers
 * into WelteNorListContent. itemsState holds the strings read from wishViewModel.gdNoObservable,
 * and a property-changed callback copies each change into it, which recomposes the content that
 * reads it. The callback is registered only while the view is attached: AttachListener and
 * DetachListener replace each other on every attach and detach, adding or removing it. bindData
 * casts the item and hands it to setSection, which replaces the composed content.
 */
package home.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import app.ui.theme.AppLocals
import app.util2.AppUtils
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.home.WelteNorDataSectionVO
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * WelteNor 상품 섹션용 ViewHolder
 * Compose: WelteNorListContent
 */
class WelteNorCornerHolder(
    private val parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(ComposeView(parent.context)) {

    /**
     * Read inside the composition in setSection, so each value assigned here by the callback or by
     * AttachListener recomposes the list with the new wish state.
     */
    private val itemsState: MutableState<List<String>> = mutableStateOf(emptyList())

    /**
     * Assigned once by initListeners, which init calls before any bind; reading one earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var onClickItem: (NewGoodsViewObject, Int) -> Unit
    private lateinit var onClickWish: (Boolean, String, String, String) -> Unit
    private lateinit var onLongClickWish: (Boolean, String, String, String, String, String, String, Context, Boolean) -> Unit

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, not on each detach,
     * so content set by setSection survives detach and reattach.
     */
    init {
        (itemView as? ComposeView)?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        initListeners()

        // 초기 wish 상태 세팅
        itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()

        // 현재 VM observable과 동기화
        val observableCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Copies the whole list on every change, whatever propertyId is; a null value
                // becomes an empty list.
                itemsState.value = wishViewModel.gdNoObservable.get() ?: emptyList()
            }
        }
        // Net effect of the two checks: if attached now, the callback is registered at once and a
        // DetachListener waits for detach; otherwise only an AttachListener is added and nothing
        // is registered until attach.
        if (!itemView.isAttachedToWindow) {
            itemView.addOnAttachStateChangeListener(AttachListener(itemView, this, observableCallback))
        } else {
            wishViewModel.gdNoObservable.addOnPropertyChangedCallback(observableCallback)
        }
        if (!itemView.isAttachedToWindow) {
            wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(observableCallback)
        } else {
            itemView.addOnAttachStateChangeListener(DetachListener(itemView, this, observableCallback))
        }
    }

    private fun initListeners() {
        // The index argument is ignored; the item's own decorationIndex is sent instead.
        onClickItem = { item, _ ->
            clickViewModel.onWelteNorGoodsOnClick(item, item.decorationIndex, null, null, pageName)
        }
        // Parameters arrive as imageUrl then analytics but go to updateWish as analytics then
        // imageUrl, with the last argument fixed to false.
        onClickWish = { isWish, gdNo, imageUrl, analytics ->
            wishViewModel.updateWish(itemView.context, isWish, gdNo, analytics, imageUrl, false)
        }
        // This pageName parameter shadows the holder's field, so the value forwarded comes from
        // whoever invokes the lambda, not from the constructor.
        onLongClickWish = { isWish, gdNo, type, analytics, pageName, cpsYn, imageUrl, context, isShowToast ->
            AppUtils.handleWishAction(
                isWish,
                wishViewModel,
                gdNo,
                type,
                analytics,
                pageName,
                cpsYn,
                imageUrl,
                context,
                isShowToast
            )
        }
    }

    /**
     * Replaces the whole composition on each call; a null vo shows an empty full-width Box 400 dp
     * tall instead of the list.
     */
    fun setSection(vo: WelteNorDataSectionVO?) {
        (itemView as? ComposeView)?.setContent {
            vo?.let {
                val context = LocalContext.current
                // Returns the same holder-owned state object on every recomposition; reading
                // items.value below ties recomposition to wish changes.
                val items = remember { itemsState }
                AppLocals.provideAppLocals(context) {
                    WelteNorListContent(
                        welteNorDataSectionVO = vo,
                        wishList = items.value,
                        onClickItem = onClickItem,
                        onClickWish = onClickWish,
                        onLongClickWish = onLongClickWish,
                    )
                }
            } ?: Box(modifier = Modifier
                .fillMaxWidth()
                .height(400.dp))
        }
    }

    override fun bindData(data: Any?) {
        // Nullable cast: null shows the placeholder, but a non-null value of another type throws
        // ClassCastException.
        val vo = data as WelteNorDataSectionVO?
        setSection(vo)
    }

    /**
     * Swaps itself for a DetachListener on attach, so only one of the pair is installed on the
     * view at a time.
     */
    private class AttachListener(
        private val target: View,
        private val holder: WelteNorCornerHolder,
        private val callback: Observable.OnPropertyChangedCallback
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View) {
            // The listener removes itself; a DetachListener takes over until the next detach.
            target.removeOnAttachStateChangeListener(this)
            holder.wishViewModel.gdNoObservable.addOnPropertyChangedCallback(callback)
            // Refreshes after registering so changes made while detached, when no callback was
            // listening, still reach the list.
            holder.itemsState.value = holder.wishViewModel.gdNoObservable.get() ?: emptyList()
            target.addOnAttachStateChangeListener(DetachListener(target, holder, callback))
        }

        override fun onViewDetachedFromWindow(p0: View) {}
    }

    private class DetachListener(
        private val target: View,
        private val holder: WelteNorCornerHolder,
        private val callback: Observable.OnPropertyChangedCallback
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View) {}

        override fun onViewDetachedFromWindow(p0: View) {
            // The listener removes itself; an AttachListener registers again on the next attach.
            target.removeOnAttachStateChangeListener(this)
            // Unregisters on detach; the AttachListener added next re-registers and refreshes the
            // list on reattach.
            holder.wishViewModel.gdNoObservable.removeOnPropertyChangedCallback(callback)
            target.addOnAttachStateChangeListener(AttachListener(target, holder, callback))
        }
    }
}
