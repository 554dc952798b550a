/*
 * Shows a beauty or fashion goods section through a PagedGoodsAdapter, in one of two layouts
 * chosen by create. The phone layout has a header whose subtitle tap pages forward and a text page
 * counter; the tablet layout is a spaced grid. Both constructors build the adapter, store isBeauty
 * and the ListSource, and set the localized section name and a fixed link string on their binding.
 * bindData sets the phone height for an empty or filled list, then loads the goods. For beauty, it
 * may instead reload from the listener's copy of the home rows when a shuffle is pending, and the
 * adapter receives the holder itself on every load.
 */
package home.holders

import net.sytador.common.R
import adapter4.PagedGoodsAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.MainHeaderBinding2
import app.databinding.MainRecyclerBinding
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.main.GridSpacingDecoration
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.home.HomeAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class HomeGoodsGroupViewHolder : BaseViewHolder<Any> {
    private var adapter: PagedGoodsAdapter
    private var isBeauty: Boolean = false
    private lateinit var listener: HomeAdapter.ListSource
    /**
     * Assigned only by the phone constructor, so tablet holders leave it uninitialized. Any code
     * that reads it must run only on phones, as bindData's !isTablet checks ensure.
     */
    private lateinit var binding: MainHeaderBinding2

    private constructor(
        binding: MainHeaderBinding2, clickModel: ClickViewModel, mainModel: MainViewModel,
        isBeauty: Boolean, listener: HomeAdapter.ListSource, pageName: String
    ) : super(binding.root) {
        this.binding = binding
        val context = itemView.context
        adapter = PagedGoodsAdapter(context, clickModel, isBeauty, pageName)
        // A fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // list's own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.setClickViewModel(clickModel)
        binding.setMainViewModel(mainModel)
        this.isBeauty = isBeauty
        this.listener = listener
        if (isBeauty) {
            // The phone binding gets the localized name as subtitle and the link string as title;
            // the tablet constructor sets them the other way round.
            binding.setSubtitle(itemView.context.getString(R.string.cosmetics_title))
            binding.setTitle("qoo10://GetSectionBeautyGroup2")
        } else {
            binding.setSubtitle(itemView.context.getString(R.string.fashion_title))
            binding.setTitle("qoo10://GetSectionWomanFashionGroup")
        }
        // Only the phone layout has this tap target; each tap shows the next adapter page and logs
        // a more-click.
        binding.subtitle.setOnClickListener { onMoreClick(isBeauty, mainModel, it) }
    }

    private constructor(
        binding: MainRecyclerBinding, clickModel: ClickViewModel, mainModel: MainViewModel,
        isBeauty: Boolean, listener: HomeAdapter.ListSource, pageName: String
    ) : super(binding.root) {
        val context = itemView.context
        adapter = PagedGoodsAdapter(context, clickModel, isBeauty, pageName)
        // Turned off so the inner grid does not take part in nested scrolling with the enclosing
        // list.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(itemView.context))
        this.isBeauty = isBeauty
        this.listener = listener
        if (isBeauty) {
            binding.sectionTitle = itemView.context.getString(R.string.cosmetics_title)
            binding.sectionSubtitle = "qoo10://GetSectionBeautyGroup2"
        } else {
            binding.sectionTitle = itemView.context.getString(R.string.fashion_title)
            binding.sectionSubtitle = "qoo10://GetSectionWomanFashionGroup"
        }
        binding.viewModel = mainModel
    }

    public override fun bindData(data: Any?) {
        bindData(data as List<SectionGoodsItemViewObject>?)
    }

    fun updatePageIndicator(current: Int, total: Int) {
        // Shows a 1-based page number, so current 0 of total 5 reads 1 and /5. It reads the
        // lateinit binding, so it works only on a holder built by the phone constructor.
        binding.dateText.text = (current + 1).toString()
        binding.labelText.text = "/" + total.toString()
    }

    fun bindData(data: List<SectionGoodsItemViewObject>?) {
        if (data.isNullOrEmpty()) {
            // Keep a fixed height for the empty list on phones
            if (!ConfigUtils.isTablet(itemView.context)) {
                val set = ConstraintSet()
                set.clone(binding.root as ConstraintLayout)
                set.constrainHeight(binding.recyclerView.id, AppUtils.scaleDp(itemView.context, 400f))
                set.applyTo(binding.root as ConstraintLayout)
            }
        } else {
            if (!ConfigUtils.isTablet(itemView.context)) {
                val set = ConstraintSet()
                set.clone(binding.root as ConstraintLayout)
                set.constrainHeight(binding.recyclerView.id, ConstraintSet.WRAP_CONTENT)
                set.applyTo(binding.root as ConstraintLayout)
            }
            if (!isBeauty) {
                // Fashion lists only ever go through loadIfEmpty.
                adapter.loadIfEmpty(data, this)
            } else {
                // Beauty lists may be replaced by the listener's server items, but only when a
                // shuffle is pending. Otherwise loadIfEmpty leaves any list already shown in
                // place.
                // The adapter's list holds every home section: the server goods are this
                // section's own row (view type 19 beauty, 22 fashion).
                val serverItems = listener.copyItems()
                    .firstOrNull { it.itemViewType == 19 }?.item
                    ?.let { (it as? List<*>)?.filterIsInstance<SectionGoodsItemViewObject>() }
                // serverItems is null when no row has view type 19 or when that row's item is not
                // a List. Elements that are not goods objects are dropped, so a row holding two
                // goods and one other value yields just the two goods.
                if (serverItems == null) {
                    adapter.loadIfEmpty(data, this)
                } else {
                    // consumeShufflePending is reached only when server items exist, so while no
                    // such row exists a pending shuffle is left unread.
                    if (listener.consumeShufflePending()) {
                        adapter.reload(serverItems, this)
                    } else {
                        adapter.loadIfEmpty(data, this)
                    }
                }
            }
        }
    }

    private fun onMoreClick(isBeauty: Boolean, mainModel: MainViewModel, view: View) {
        // Advances the adapter page first, then records the analytics click under the beauty or
        // fashion category.
        adapter.showNextPage()
        if (isBeauty) {
            mainModel.setClickGaData("app_home_cosme", "more")
        } else {
            mainModel.setClickGaData("app_home_fashion", "more")
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            model: ClickViewModel,
            mainModel: MainViewModel,
            isBeauty: Boolean,
            listener: HomeAdapter.ListSource,
            pageName: String
        ): HomeGoodsGroupViewHolder {
            // The device type picks the binding and therefore which constructor runs, and that
            // constructor decides whether binding gets set.
            if (ConfigUtils.isTablet(parent.context)) {
                val binding = MainRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeGoodsGroupViewHolder(binding, model, mainModel, isBeauty, listener, pageName)
            } else {
                val binding = MainHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeGoodsGroupViewHolder(binding, model, mainModel, isBeauty, listener, pageName)
            }
        }
    }
}
