/*
 * Shows the home daily-deal section as a list of goods fed through GoodsGridAdapter. create
 * chooses the layout by device: tablets get MainRecyclerBinding and phones MainSectionBinding,
 * each with its own private constructor. Only the phone constructor keeps the binding, so on a
 * tablet the height changes in bindData never apply. Each constructor wires the adapter,
 * decoration and section labels once, and bindData only swaps the list and adjusts the height.
 */
package home.holders

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import adapter4.GoodsGridAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util3.ConfigUtils
import app.databinding.MainRecyclerBinding
import app.databinding.MainSectionBinding
import net.sytador.common.R
import net.sytador.common.main.home.HomeItemDecoration
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.util2.AppUtils

class SectionListViewHolder : BaseViewHolder<Any> {
    /**
     * Stays null for the tablet layout, so every use goes through a safe call.
     */
    private var binding: MainSectionBinding? = null
    private var clickViewModel: ClickViewModel? = null
    /**
     * Assigned in both constructors before any bindData call can reach it.
     */
    private lateinit var adapter: GoodsGridAdapter

    private constructor(binding: MainSectionBinding, clickViewModel: ClickViewModel, wishViewModel: WishViewModel, mainViewModel: MainViewModel, pageName: String) : super(binding.root) {
        this.binding = binding
        this.clickViewModel = clickViewModel

        adapter = GoodsGridAdapter(binding.root.context, clickViewModel, wishViewModel, pageName)
        // Disabling nested scrolling leaves scrolling to the outer list, so the inner list does
        // not scroll on its own.
        binding.list.isNestedScrollingEnabled = false
        binding.list.adapter = adapter
        // Added only here, because adding it in bindData would stack another decoration on every
        // bind.
        binding.list.addItemDecoration(HomeItemDecoration(binding.root.context))

        // The phone layout gets the section name through setSubtitle and the link through
        // setTitle. The tablet constructor puts them in sectionTitle and sectionSubtitle.
        val title = itemView.context.getString(R.string.title_home_daily_deal)
        this.binding?.setSubtitle(title)
        this.binding?.setTitle("qoo10://GetSectionPageDailyDeal")
        this.binding?.setMainViewModel(mainViewModel)
    }

    private constructor(binding: MainRecyclerBinding, clickViewModel: ClickViewModel, wishViewModel: WishViewModel, mainViewModel: MainViewModel, pageName: String) : super(binding.root) {
        adapter = GoodsGridAdapter(binding.root.context, clickViewModel, wishViewModel, pageName)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HomeItemDecoration(binding.root.context))

        binding.sectionTitle = itemView.context.getString(R.string.title_home_daily_deal)
        binding.sectionSubtitle = "qoo10://GetSectionPageDailyDeal"
        binding.viewModel = mainViewModel
    }

    override fun bindData(data: Any?) {
        // Unchecked cast: null passes through, but any non-list value throws.
        this.bindData(data as List<SectionGoodsItemViewObject>?)
    }

    fun bindData(dataList: List<SectionGoodsItemViewObject>?) {
        // On a phone, a non-empty list sets the height to WRAP_CONTENT before the adapter gets the
        // items. A null or empty list instead fixes the height at 400 dp, scaled for the device,
        // and leaves the adapter's current list in place. On a tablet, the height is never
        // touched.
        if (!dataList.isNullOrEmpty()) {
            if (!ConfigUtils.isTablet(itemView.context)) {
                binding?.root?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            adapter.setList(dataList)
        } else if (!ConfigUtils.isTablet(itemView.context)) {
            binding?.root?.layoutParams?.height = AppUtils.scaleDp(itemView.context, 400f)
        }
    }

    companion object {

        fun create(parent: ViewGroup, model: ClickViewModel, wishViewModel: WishViewModel, mainModel: MainViewModel, pageName: String): SectionListViewHolder {
            // Tablet detection happens once here, and the chosen constructor fixes the layout for
            // the holder's lifetime.
            return if (ConfigUtils.isTablet(parent.context)) {
                SectionListViewHolder(MainRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false), model, wishViewModel, mainModel, pageName)
            } else {
                SectionListViewHolder(MainSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false), model, wishViewModel, mainModel, pageName)
            }
        }
    }
}
