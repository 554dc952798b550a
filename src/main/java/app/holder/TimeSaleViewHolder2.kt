/*
 * Binds RenroBexItemViewObject entries into a RenroBexAdapter inside a recycler that doesn't
 * scroll nested. The module view model and a fixed title string are set on the binding once at
 * construction. Each bind passes the filtered list to the adapter with this holder, a false flag
 * and the BeautyController.
 */
package app.holder

import net.sytador.common.domain.models.module.RenroBexItemViewObject
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerSectionBinding3
import app.module.adapter.RenroBexAdapter
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class TimeSaleViewHolder2 private constructor(
        private val binding: RecyclerSectionBinding3,
        t: ModuleViewModel,
        beautyInterfaceParam: BeautyController
) : BaseViewHolder<Any>(binding.root) {

    private val context: Context = binding.getRoot().context

    private val adapter: RenroBexAdapter
    private val viewModel: ModuleViewModel = t
    private var items = ArrayList<Any>()
    private val beautyInterface = beautyInterfaceParam

    init {
        // A fixed size lets the recycler skip re-measuring itself when the adapter's contents
        // change.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        adapter = RenroBexAdapter(context, t)
        binding.recyclerView.adapter = adapter

        binding.setModuleViewModel(t)
        binding.setTitle("qoo10://GetSectionPageTimeSale")
    }

    override fun bindData(data: Any) {
        bindData(data as List<*>?)
    }

    fun bindData(data: List<*>?) {
        // Elements of other types are dropped, and null data passes null to the adapter.
        adapter.setItems(data?.filterIsInstance<RenroBexItemViewObject>(), this, false, beautyInterface)
    }


    companion object {
        /**
         * Inflates unattached so the recycler can attach the root itself.
         */
        fun create(parent: ViewGroup, moduleModel: ModuleViewModel, beautyInterface: BeautyController): TimeSaleViewHolder2 {
            val inflater = LayoutInflater.from(parent.context)
            return TimeSaleViewHolder2(RecyclerSectionBinding3.inflate(inflater, parent, false), moduleModel, beautyInterface)
        }
    }

}
