/*
 * Shows categories in a bottom sheet and passes the user's choice, cancel and dismiss events to
 * one listener. Picking a row reports the category first and then dismisses the dialog.
 */
package net.sytador.common.shopping.move.aldevex.dialog

import move.ui.PromotionGroupAdapter
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.shopping.move.common.MoveBottomSheetDialog

class MoveAldeVexCategoryBottomSheetDialog : MoveBottomSheetDialog() {

    private lateinit var categoryAdapter: PromotionGroupAdapter
    /**
     * Optional; every callback uses a safe call, so events are dropped while no listener is set.
     */
    private var listener: CategorySelectionListener? = null

    interface CategorySelectionListener {
        fun onCategorySelected(category: MoveCategoryData)
        fun onCancel()
        fun onDismiss()
    }

    override fun setupContent() {
        listener?.onCancel()
    }

    override fun setupAdapter(recyclerView: RecyclerView) {
        categoryAdapter = PromotionGroupAdapter { category ->
            listener?.onCategorySelected(category)
            // Closes the underlying dialog directly rather than the fragment
            dialog?.dismiss()
        }
        recyclerView.adapter = categoryAdapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * The adapter is lateinit, so calling this before setupAdapter throws
     * UninitializedPropertyAccessException.
     */
    fun setCategories(categories: List<MoveAldeVexBottomItems>) {
        categoryAdapter.submitList(categories)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(listener: CategorySelectionListener) {
        this.listener = listener
    }

    companion object
}
