/*
 * Shows bestseller category items in the shared bottom sheet and reports the chosen category to a
 * registered listener. The base class calls setupAdapter while the view is created, and the
 * adapter's click callback forwards the item and then dismisses the dialog. submitItems can only
 * run after that, because categoryAdapter stays uninitialised until setupAdapter runs.
 */
package net.sytador.common.shopping.move.bestseller.dialog

import androidx.recyclerview.widget.RecyclerView
import move.bestseller.MoveBestBottomAdapter
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveBestBottomItems
import net.sytador.common.shopping.move.common.MoveBottomSheetDialog

class MoveCategoryBottomSheetDialog : MoveBottomSheetDialog() {
    interface CategoryListener {
        fun onClose()
        fun onCategorySelected(item: MoveBestSellerCategoryViewObject)
    }

    private var listener: CategoryListener? = null

    private lateinit var categoryAdapter: MoveBestBottomAdapter

    override fun setupAdapter(recyclerView: RecyclerView) {
        categoryAdapter = MoveBestBottomAdapter(object: ((MoveBestSellerCategoryViewObject) -> Unit) {
            override fun invoke(item: MoveBestSellerCategoryViewObject) {
                listener?.onCategorySelected(item)
                dialog?.dismiss()
            }
        })
        recyclerView.adapter = categoryAdapter
    }

    override fun setupContent() {
        // setupContent runs at the end of the base onViewCreated, so onClose reaches the listener
        // when the sheet's content is built, not when it is dismissed.
        listener?.onClose()
    }

    fun submitItems(items: List<MoveBestBottomItems>) {
        categoryAdapter.submitList(items)
    }

    fun setListener(listener: CategoryListener) {
        this.listener = listener
    }

    companion object
}
