/*
 * Shows one FashionBrandCategoryItem as a nested list of section items, plus a clickable page
 * label when the item has more than one page. bindData casts its argument and forwards it to
 * bindCategoryItem, which calls setItem and then flushes the data binding. setItem fills the inner
 * SectionAdapter, copies the item's page numbers into currentPage and totalPage, and builds the
 * coloured label. A click on the container then advances currentPage from those fields and hands
 * the new page to the PositionListener, which is left to load it.
 */
package app.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.RecyclerListBinding13
import app.util2.AppUtils
import net.sytador.common.module.data.FashionBrandCategoryItem
import net.sytador.common.module.view.PositionListener
import net.sytador.common.shopping.search.BaseViewHolder

class FashionBrandHolder(@LayoutRes private val layoutId: Int, parent: ViewGroup, private val fashionBrandInterface: PositionListener) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = DataBindingUtil.bind<RecyclerListBinding13>(itemView) ?: throw IllegalArgumentException("Required value was null.")
    private val context: Context = binding.root.context
    private var currentPage = 1
    private var totalPage = 1

    /**
     * Moves to the next page, wrapping after the last one: with currentPage 7 and totalPage 7 it
     * resets to 0 and then increments to 1, while 3 of 7 becomes 4. Only the listener learns the
     * new page; the label changes on the next bind.
     */
    private fun onNextPageClick(v: View) {
        if (currentPage >= totalPage) {
            currentPage = 0
        }
        currentPage++
        fashionBrandInterface.onSizeChanged(adapterPosition, currentPage)
    }

    fun bindCategoryItem(item: FashionBrandCategoryItem?) {
        if (item != null) {
            setItem(binding, item)
            binding.executePendingBindings()
        }
    }

    private fun setItem(b: RecyclerListBinding13, item: FashionBrandCategoryItem) {
        // The adapter is built once per holder and reused on rebinds. Tapping an entry routes that
        // entry's URL.
        if (b.list.adapter == null) { b.list.adapter = SectionAdapter { item -> AppUtils.routeUrlSimple(context, item) } }

        val adapter = (b.list.adapter as? SectionAdapter)
        adapter?.replaceItems(item.sectionItems)

        // The page fields change only for paged items. For a single page the container is hidden,
        // so the stale values cannot be clicked.
        if (item.totalPage > 1) {
            val text = buildPageLabel(item.currentPage, item.totalPage)
            b.emptyText.text = text

            currentPage = item.currentPage
            totalPage = item.totalPage
        }
        b.container.visibility = if (item.totalPage > 1) View.VISIBLE else View.GONE

        // The holder is recycled, so the listener is attached once. It reads currentPage and
        // totalPage at click time, not bind time.
        if (!b.container.hasOnClickListeners()) {
            b.container.setOnClickListener { v: View -> onNextPageClick(v) }
        }
    }

    private fun buildPageLabel(currentPage: Int, totalPage: Int): SpannableString {
        val pageText = context.resources.getString(R.string.search_goods_page)
        val pageLabel = "$pageText $currentPage/$totalPage"
        // With currentPage 3 and totalPage 7 the label ends in " 3/7". The first '3' found in the
        // whole label gets the primary colour, as wide as the page number.
        val start = pageLabel.indexOf(currentPage.toString())

        val ss = SpannableString(pageLabel)
        // The gray span runs from 0 up to the first left_bar string in pageText. If that string is
        // missing or starts at 0, the span is empty.
        val index = pageText.indexOf(context.getString(R.string.left_bar))
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_09)), 0, if (index > 0) index else 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColorPrimary)), start, start + currentPage.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * A null item is accepted and simply leaves the views as they were.
     */
    override fun bindData(any: Any) {
        bindCategoryItem(any as FashionBrandCategoryItem?)
    }
}
