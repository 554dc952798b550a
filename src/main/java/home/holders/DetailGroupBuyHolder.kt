/*
 * Shows a group-buy goods section inside a list, choosing one of two data-binding layouts by
 * device type. The companion create method inflates the tablet recycler layout or the phone
 * section layout and hands it to the matching private constructor. That constructor wires a goods
 * adapter into the layout's list and sets the heading. bindData then passes the incoming items to
 * the adapter and, on phones only, sizes the row to its content, or to a fixed height when there
 * is nothing to show.
 */
package home.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter4.PlainGoodsAdapter
import app.databinding.MainRecyclerBinding
import app.databinding.MainSectionBinding
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class DetailGroupBuyHolder : BaseViewHolder<Any> {
    /**
     * Both layouts use this adapter. It is built in the constructor from the same click, wish and
     * page-name inputs and is refilled on each bind.
     */
    private var adapter: PlainGoodsAdapter
    private var context: Context
    /**
     * Only the phone-layout constructor sets this. On tablets it stays null, so the height changes
     * in bindData have nothing to act on.
     */
    private var binding: MainSectionBinding? = null

    private constructor(
        binding: MainSectionBinding,
        clickViewModel: ClickViewModel,
        wishViewModel: WishViewModel,
        mainViewModel: MainViewModel,
        pageName: String
    ) : super(binding.root) {
        context = binding.root.context
        adapter = PlainGoodsAdapter(clickViewModel, context, wishViewModel, pageName)
        // Turned off so the inner list does not run nested scrolling together with the outer list
        // that holds this row.
        binding.list.isNestedScrollingEnabled = false
        binding.list.adapter = adapter
        binding.list.addItemDecoration(GridSpacingDecoration(context))
        binding.setMainViewModel(mainViewModel)
        this.binding = binding
        // The heading comes from the localized resource, and the fixed scheme string goes into the
        // layout's other text variable.
        val title = itemView.context.getString(R.string.product_title_group_buy)
        binding.setSubtitle(title)
        binding.setTitle("qoo10://GetSectionPageGroupBuy")
        // Applies the binding variables at once instead of on the next frame, so the first layout
        // pass already has the view model and heading.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // Callers must pass a List or null, because any other type makes this cast throw
        // ClassCastException.
        bindData(data as List<*>?)
    }

    private constructor(
        binding: MainRecyclerBinding,
        clickViewModel: ClickViewModel,
        wishViewModel: WishViewModel,
        mainViewModel: MainViewModel,
        pageName: String
    ) : super(binding.root) {
        context = binding.root.context
        adapter = PlainGoodsAdapter(clickViewModel, context, wishViewModel, pageName)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(context))
        // The wiring matches the phone constructor, but this layout names its variables viewModel,
        // sectionTitle and sectionSubtitle, and the binding field is left unset.
        binding.setViewModel(mainViewModel)
        val title = itemView.context.getString(R.string.product_title_group_buy)
        binding.sectionTitle = title
        binding.sectionSubtitle = "qoo10://GetSectionPageGroupBuy"
        binding.executePendingBindings()
    }

    fun bindData(recommendations: List<*>?) {
        // A null list and an empty list take the same path.
        if (recommendations != null && !recommendations.isEmpty()) {
            if (!ConfigUtils.isTablet(itemView.context)) binding?.root?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            // Only SectionGoodsItemViewObject elements reach the adapter. For example, a
            // three-item list in which one item is a String gives the adapter two items.
            adapter.setList(recommendations.filterIsInstance<SectionGoodsItemViewObject>())
        } else {
            // Empty section keeps a fixed height on phones
            if (!ConfigUtils.isTablet(itemView.context)) binding?.root?.layoutParams?.height =
                AppUtils.scaleDp(itemView.context, 400f)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup, clickViewModel: ClickViewModel,
            wishViewModel: WishViewModel, mainViewModel: MainViewModel, pageName: String
        ): DetailGroupBuyHolder {
            // The device type is checked once here to pick the layout, and bindData checks it
            // again on every bind.
            if (ConfigUtils.isTablet(parent.context)) {
                val binding = MainRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DetailGroupBuyHolder(
                    binding,
                    clickViewModel,
                    wishViewModel,
                    mainViewModel,
                    pageName
                )
            } else {
                val binding = MainSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DetailGroupBuyHolder(
                    binding,
                    clickViewModel,
                    wishViewModel,
                    mainViewModel,
                    pageName
                )
            }
        }
    }
}
