/*
 * Binds the header row of the recent-history list. Its layout and its title-click behaviour both
 * depend on isDialog. initView sets the expanded state, margins, typeface and root height. The
 * title click then either asks for confirmation before clearing all recent goods, or puts the view
 * model into header edit mode.
 */
package net.sytador.common.main.recentHistory

import android.app.AlertDialog
import android.graphics.Typeface
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ExpandableHeaderBinding
import app.context.dpToPxContext as dpToPx
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class RecentLayoutHeaderHolder(
    private val binding: ExpandableHeaderBinding,
    val recentHistoryViewModel: RecentHistoryViewModel,
    val isEmpty: Boolean,
    val isDialog: Boolean
) : BaseViewHolder<RecentHistoryItemViewObject>(binding.root) {

    /**
     * In dialog mode the header is expanded and sized to its content, with a bold description at
     * 16 dp left and 24 dp top and a 16 dp right margin on the title. Inline mode uses a fixed 60
     * dp height, a 20 dp title margin and a normal typeface.
     */
    private fun initView(isDialog: Boolean, binding: ExpandableHeaderBinding) {
        binding.setExpanded(isDialog)

        if (isDialog) {
            (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, itemView.context.dpToPx(16f), 0)
            binding.descriptionView.setTypeface(Typeface.DEFAULT_BOLD)
            (binding.descriptionView.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(itemView.context.dpToPx(16f), itemView.context.dpToPx(24f), 0, 0)

            // A fresh LayoutParams object replaces the old one, so any margins previously set on
            // rootLayout are not kept.
            binding.rootLayout.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, itemView.context.dpToPx(20f), 0)
            binding.descriptionView.setTypeface(Typeface.DEFAULT)
            (binding.descriptionView.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(itemView.context.dpToPx(16f), 0, 0, 0)

            binding.rootLayout.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                itemView.context.dpToPx(60f)
            )
        }
    }

    /**
     * The bound item's content is not read here. The whole layout is rebuilt on each bind, so a
     * recycled header always matches this holder's isDialog.
     */
    override fun bindData(item: RecentHistoryItemViewObject) {
        initView(isDialog, binding)
        binding.titleView.setOnClickListener {
            if (isDialog) {
                // style and string resource ids
                val builder = AlertDialog.Builder(
                    ContextThemeWrapper(itemView.context, 2131952038)
                )
                // deleteGoodsAll runs only from the positive button; the negative button just
                // closes the dialog.
                builder.setMessage(2131887154)
                    .setPositiveButton(
                        2131887156
                    ) { dialog, _ ->
                        recentHistoryViewModel.deleteGoodsAll()
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        2131887153
                    ) { dialog, _ -> dialog.dismiss() }

                builder.create().show()
            } else {
                // Inline mode skips the confirmation and only switches the view model into header
                // edit mode.
                recentHistoryViewModel.setRecentHeaderEditMode(true)
            }
        }
    }
}
