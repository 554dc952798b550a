package net.sytador.common.menu.holders

import android.view.View
import app.databinding.MenuItemBinding9
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.domain.models.menu.MoveMenuSubData

/**
 * Sub category row under an expanded group (MoveMenuAdapter). A tap opens that category.
 */
class MoveMenuPopupSubHolder(val binding: MenuItemBinding9, var mModel: MenuViewModel?) : ChildViewHolder(binding.root) {

    fun bindData(item: MoveMenuSubData, childIndex: Int, size: Int) {
        binding.setMenuViewModel(mModel)
        binding.setTitle(item.categoryName)
        // The row's binding keeps the title for its click only: the name is shown here.
        binding.label.text = item.categoryName
        ImageLoader.loadImage(ImageRequestData(binding.thumbnail, item.imageUrl))
        binding.topDivider.visibility = if (childIndex == 0) View.VISIBLE else View.GONE
        binding.bottomDivider.visibility = if (childIndex == size - 1) View.VISIBLE else View.GONE
        // Bound first: the binding's first pass sets its own root listener (title/subtitle), which would replace this one.
        binding.executePendingBindings()
        binding.root.setOnClickListener {
            mModel?.clickMoveCategory(item.categoryCode, item.parentCategoryCode)
        }
    }
}
