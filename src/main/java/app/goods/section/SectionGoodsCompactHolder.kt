package app.goods.section

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.GoodsItemBinding13
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel

/**
 * The goods row of a module list's "list" section (view type 8, also the adapter's default goods
 * type): one goods card per row, bound as the section goods holder binds it.
 */
class SectionGoodsCompactHolder(binding: GoodsItemBinding13, viewModel: ModuleViewModel?, wishViewModel: WishViewModel) :
    SectionGoodsViewHolder2(binding, viewModel, wishViewModel) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewModel: ModuleViewModel?, wishViewModel: WishViewModel): SectionGoodsCompactHolder {
            return SectionGoodsCompactHolder(GoodsItemBinding13.inflate(LayoutInflater.from(parent.context), parent, false), viewModel, wishViewModel)
        }
    }
}
