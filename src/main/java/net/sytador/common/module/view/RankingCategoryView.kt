/*
 * Horizontal strip of ranking categories backed by BestRankingCategoryAdapter, which bindData
 * installs. A scroll listener adds each horizontal delta to a running total and, while isTab is
 * true, forwards the delta to the BeautyController. After every scroll callback it sets isTab back
 * to true, so a false flag suppresses only the next callback.
 */
package net.sytador.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import app.databinding.RecyclerListBinding3

import net.sytador.common.data.models.module.RankingCategoryItem
import net.sytador.common.module.adapter.BestRankingCategoryAdapter
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.views.SpeedyLinearLayoutManager

class RankingCategoryView : FrameLayout {
    private lateinit var binding: RecyclerListBinding3
    private var context: Context? = null
    private var viewModel: ModuleViewModel? = null
    private var adapter: BestRankingCategoryAdapter? = null
    private var listener: BeautyController? = null
    private var isTab = false


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RecyclerListBinding3.inflate(inflater, this, true)
        binding.recyclerView.layoutManager = SpeedyLinearLayoutManager(binding.root.context, LinearLayout.HORIZONTAL, false)
        val scrollTotal = Ref.IntRef()
        binding.recyclerView.addOnScrollListener(RankingCategoryScrollListener(scrollTotal, this))
    }

    fun isTab(): Boolean = isTab

    fun bindData(model: ModuleViewModel, beautyInterface: BeautyController?) {
        this.viewModel = model
        // With a null controller only the view model is stored, and any earlier adapter and
        // listener stay in place.
        if (beautyInterface != null) {
            listener = beautyInterface
            adapter = BestRankingCategoryAdapter(getContext(), model, beautyInterface, this)

            binding.recyclerView.adapter = adapter

            // For a page index of 5 the list jumps so that item 3 sits at the left edge. Indexes
            // up to 3 keep the start position.
            if (beautyInterface.getPageIndex() != 0 && beautyInterface.getPageIndex() > 3) {
                val layoutManager = binding.recyclerView.layoutManager as SpeedyLinearLayoutManager
                layoutManager.scrollToPositionWithOffset(beautyInterface.getPageIndex() - 2, 0)
            }
        }
    }



    fun setCategoryItem(sectionItems: List<RankingCategoryItem>) {
        // Does nothing before bindData has created an adapter, whereas setChangeData requires one.
        adapter?.summitList(sectionItems)
    }

    fun setChangeData(value: String) {
        adapter!!.updateSelection(value)
    }

    /**
     * The flag is set before scrolling, so the listener reads it on the onScrolled call that
     * follows.
     */
    fun scrollByAndSetTab(totalX: Int, isTab: Boolean) {
        this.isTab = isTab
        binding.recyclerView.scrollBy(totalX, 0)
    }

    fun setTab(isTab: Boolean) {
        this.isTab = isTab
    }

    class RankingCategoryScrollListener(private val scrollTotal: Ref.IntRef, private val view: RankingCategoryView) :
            RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollTotal.element += dx
            // only forward scrolls that follow a tab-driven scroll
            if (view.isTab()) {
                // listener is set only after bindData receives a controller, so a scroll forwarded
                // before that throws NullPointerException.
                view.listener!!.setItemChecked(dx, true)
            }
            view.setTab(true)
        }
    }
}
