/*
 * Binds a page-indicator row that shows the current and total page and asks the view model for the
 * next page when tapped. bindData casts the untyped item, bind ignores null, and bindItem sets the
 * background and label before flushing the binding.
 */
package move.video.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.LinearLabelBinding
import app.image.setBoldUntilSlash
import net.sytador.common.R
import net.sytador.common.move.domain.models.video.MoveVideoViewObject
import net.sytador.common.shopping.move.video.MoveVideoViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MovePageViewHolder(
    @LayoutRes layoutId: Int,
    parent: ViewGroup,
    private val viewModel: MoveVideoViewModel,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    /**
     * requireNotNull throws if the inflated layout has no data binding.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<LinearLabelBinding>(itemView))
    private val context: Context = binding.root.context

    init {
        binding.container.setOnClickListener(::onNextClick)
    }

    private fun onNextClick(view: View) {
        viewModel.loadNextStylePage()
    }

    private fun showPageNumber(currentPage: Int, totalPage: Int) {
        val pageText = context.resources.getString(R.string.page_info)
        // page_info must take the current page and then the total page as format arguments.
        val info = String.format(pageText, currentPage, totalPage)
        // The index of the first place where the current page number appears in the formatted text
        // is passed along with the text.
        binding.label.setBoldUntilSlash(info, info.indexOf(currentPage.toString()))
    }

    private fun bindItem(binding: LinearLabelBinding, item: MoveVideoViewObject) = with(binding) {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        showPageNumber(item.currentPage, item.totalPage)

        // Flushes binding changes at once, so a recycled row shows the new page before it is laid
        // out.
        executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // A non-null value of another type throws a ClassCastException here. A null value passes
        // through, and bind leaves the row unchanged.
        bind(data as MoveVideoViewObject?)
    }

    fun bind(item: MoveVideoViewObject?) {
        item ?: return
        bindItem(binding, item)
    }
}
