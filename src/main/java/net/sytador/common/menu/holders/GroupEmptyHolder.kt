/*
 * Placeholder row that only inflates its layout; binding sets nothing, whatever RecyclerItems it
 * receives.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.search.BaseViewHolder

class GroupEmptyHolder(@LayoutRes layoutResId: Int, parent: ViewGroup) :
        BaseViewHolder<RecyclerItems<*>>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    override fun bindData(item: RecyclerItems<*>?) {
        // intentional blank
    }

}
