/*
 * Renders a mixed menu list where each row carries an item view type and a payload. An
 * AsyncListDiffer using RecyclerItemsDiffCallback owns the current list and pushes change
 * notifications into this adapter. Count, type and binding all read that one list, so they stay
 * consistent. The view type decides which holder and layout is created. Every holder receives the
 * menu view model, and the shop item holder also gets the wish view model.
 */
package net.sytador.common.menu.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.module.view.RecyclerItemsDiffCallback
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.menu.holders.MoveMenuErrorHolder
import net.sytador.common.menu.holders.MoveMenuNoResultHolder
import net.sytador.common.menu.holders.MoveMenuSearchHolder
import net.sytador.common.menu.holders.MoveMenuShopItemHolder
import net.sytador.common.menu.holders.MoveMenuShopTitleHolder
import net.sytador.common.menu.holders.MoveMenuTabHolder
import net.sytador.common.menu.holders.MoveMenuWishListHolder
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuShopAdapter(private val viewModel: MenuViewModel, private val wishViewModel: WishViewModel) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * The differ compares each submitted list with the current one off the main thread, then
     * updates currentList and dispatches the row changes to this adapter.
     */
    private val mDiffer = AsyncListDiffer<RecyclerItems<*>>(this, RecyclerItemsDiffCallback)

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mDiffer.currentList[position].itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // Only the payload is passed, so the holder created for that row's type must accept that
        // payload's class.
        holder.bindData(mDiffer.currentList[position].item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {

        // Each number maps to exactly one holder and layout; for example, a row of type 20 gets
        // MoveMenuShopItemHolder with the shop layout. The casts to BaseViewHolder<Any> are
        // unchecked.
        when (viewType) {
            12 -> return MoveMenuTabHolder(R.layout.item_menu_category_tab, parent, viewModel) as BaseViewHolder<Any>
            13 -> return MoveMenuWishListHolder(R.layout.item_menu_category_recent, parent, viewModel) as BaseViewHolder<Any>
            20 -> return MoveMenuShopItemHolder(R.layout.item_menu_category_shop, parent, viewModel, wishViewModel) as BaseViewHolder<Any>
            17 -> return MoveMenuShopTitleHolder(R.layout.item_menu_category_shop_title, parent, viewModel) as BaseViewHolder<Any>
            15 -> return MoveMenuSearchHolder(R.layout.item_menu_category_search, parent, viewModel) as BaseViewHolder<Any>
            22 -> return MoveMenuErrorHolder(R.layout.item_menu_category_error, parent, viewModel) as BaseViewHolder<Any>     // 에러
            21 -> return MoveMenuNoResultHolder(R.layout.item_menu_category_noresult, parent, viewModel) as BaseViewHolder<Any>   // 데이터 없을때
            else -> {
                // Any other type gets a blank View whose bind does nothing, so an unknown row
                // shows no content instead of throwing.
                val view = View(parent.context)
                return object : BaseViewHolder<Any>(view) {
                    override fun bindData(item: Any?) {

                    }
                }
            }
        }
    }


    // Submit a copy so the differ always receives a new list instance
    fun summitList(list: List<RecyclerItems<*>>?) {
        // A null list clears the differ.
        mDiffer.submitList(list?.let { ArrayList<RecyclerItems<*>>(it) })
    }
}
