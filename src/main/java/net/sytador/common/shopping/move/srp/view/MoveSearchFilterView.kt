/*
 * Horizontal filter strip backed by a MoveFilterAdapter that forwards its own scroll deltas to the
 * hosting MoveModuleBaseActivity's onTabScrolled. In turn, scrollTabBy lets the activity scroll
 * this strip, and its flag decides whether that scroll is forwarded back. setViewModel must come
 * before any tap on the frame, because the click handler reads the lateinit mModel.
 */
package net.sytador.common.shopping.move.srp.view

import app.move.adapter.MoveFilterAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchResultSectionBinding
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import app.context.ContextUtils

class MoveSearchFilterView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    lateinit var binding: SearchResultSectionBinding

    lateinit var mModel: MoveSearchViewModel

    var adapter: MoveFilterAdapter? = null

    private var scrollOffset = 0
    private var tabScroll = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = SearchResultSectionBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dx
                if (tabScroll) {
                    val activity = ContextUtils.getActivity(context) as MoveModuleBaseActivity
                    activity.onTabScrolled(dx, true)
                }
                // Every callback re-arms forwarding, so a scrollTabBy with isTab false suppresses
                // only the next callback, such as the one its own scrollBy produces.
                tabScroll = true
            }
        })
    }

    fun scrollTabBy(totalX: Int, isTab: Boolean) {
        tabScroll = isTab
        binding.recyclerView.scrollBy(totalX, 0)
    }

    fun setFilterData(model: MoveSearchViewModel) {
        // The adapter is built only on the first call, with that call's model; later calls keep it
        // and only submit the new filter list.
        if (adapter == null) {
            adapter = MoveFilterAdapter(model)
            binding.recyclerView.adapter = adapter
            binding.frame.setOnClickListener { mModel.onFilterSelected("") }
        }
        adapter!!.submitFilterList(model.filterItems, true)
    }

    fun setViewModel(model: MoveSearchViewModel?) {
        model?.apply { mModel = model }
    }
}
