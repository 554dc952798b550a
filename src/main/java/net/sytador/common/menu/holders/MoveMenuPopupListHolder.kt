package net.sytador.common.menu.holders

import android.view.View
import app.databinding.MenuGroupBinding
import app.util2.ImageLoader
import app.util2.ImageRequestData
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import net.sytador.common.menu.data.MoveMenuGroupData
import net.sytador.common.menu.viewmodel.MenuViewModel

/**
 * Group row of the category menu (MoveMenuAdapter): the group's title and image. A tap expands or
 * collapses its sub categories.
 */
class MoveMenuPopupListHolder(val binding: MenuGroupBinding, var mModel: MenuViewModel?) : GroupViewHolder(binding.root) {

    fun setGenreTitle(group: ExpandableGroup<*>, flatPosition: Int, size: Int) {
        val groupData = group as? MoveMenuGroupData
        binding.setMenuGroup(groupData)
        binding.메뉴제목.text = group.title
        ImageLoader.loadImage(ImageRequestData(binding.menuIcon, groupData?.imageUrl))
        // The last group row closes the list with its bottom line.
        binding.하단구분선.visibility = if (flatPosition == size - 1) View.VISIBLE else View.GONE
        binding.executePendingBindings()
    }
}
