/*
 * Shows a titled section of goods as a horizontal nested list. One LorveTorListAdapter is built
 * from the wish and click view models, the login flag and the page name, and init sets it on the
 * list together with a horizontal SpeedyLinearLayoutManager. Each bind sets the title, gives the
 * adapter the section name from gAProductType and hands it the section's goods with their count.
 */
package app.move.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerSectionBinding
import app.move.adapter.LorveTorListAdapter
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.srp.MoveSectionGoodsVO
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.SpeedyLinearLayoutManager

class GoodsSectionHolder(
    resID: Int,
    parent: ViewGroup,
    private val viewModel: MoveSearchViewModel,
    private val isLoggedIn: Boolean,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resID, parent, false)) {
    private val binding: RecyclerSectionBinding = requireNotNull(DataBindingUtil.bind<RecyclerSectionBinding>(itemView))
    private var previousPage: String = ""
    private var position: Int = -1
    private val goodsAdapter: LorveTorListAdapter = LorveTorListAdapter(
        context = itemView.context,
        wishViewModel = wishViewModel,
        showWish = isLoggedIn,
        clickViewModel = clickViewModel,
        pageName = pageName
    )

    init {
        binding.recyclerList.layoutManager =
            SpeedyLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerList.adapter = goodsAdapter
    }

    override fun bindData(data: Any?) {
        bindSection(data as MoveSectionGoodsVO?)
    }

    fun bindSection(section: MoveSectionGoodsVO?) {
        // The section must be non-null, and so must its goods list two lines below; either being
        // null throws at the !!.
        binding.setTitle(section!!.title)
        this.position = position

        goodsAdapter.setSectionName(section.gAProductType)
        goodsAdapter.setGoodsList(section.goods!!, section.goods.size)
    }
}
