/*
 * Row holder for an image tile in a section list. bindData casts the data to SectionItem, and
 * bindItem stores it on the binding and loads its imageUrl into iconView with Glide, scaled with
 * fitCenter. Tapping iconView routes to the bound item's connectUrl through
 * AppUtils.routeUrlSimple. bindAnalytics sets only the title from the AnalyticsDTO.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.SectionItemBinding10
import app.module.adapter.SectionItemAdapter2
import app.util2.AppUtils
import com.bumptech.glide.Glide
import net.sytador.common.CommApplication
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import java.lang.ref.WeakReference

class SectionImageViewHolder private constructor(private val binding: SectionItemBinding10,
                                         vm: ModuleViewModel,
                                         private val position: Int,
                                         private val adapter: SectionItemAdapter2): BaseViewHolder<Any>(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, vm: ModuleViewModel, position: Int, adapter: SectionItemAdapter2): SectionImageViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = SectionItemBinding10.inflate(from, parent, false)

            return SectionImageViewHolder(binding, vm, position, adapter)
        }
    }
    private var contextRef : WeakReference<Context>? = null
    private var appRef : WeakReference<CommApplication>? = null

    init {
        binding.moduleViewModel = vm
       contextRef = WeakReference(itemView.context)
        // The cast requires the application object to be a CommApplication. Otherwise constructing
        // the holder throws.
        appRef = WeakReference(itemView.context.applicationContext as CommApplication)
        binding.iconView.setOnClickListener{ onImageClick() }
    }
    private fun onImageClick(): Unit {
      val ctx = itemView.context
        // sectionItem is read at tap time, so the url follows the latest bindItem. With no item
        // bound, a null url is passed.
        AppUtils.routeUrlSimple(ctx, binding.sectionItem?.connectUrl)
    }
    fun resetConstraints(){
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
    }
    override fun bindAnalytics(dto: AnalyticsDTO?) {
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        binding.title = dto?.combinePageAnalytics()
    }
    override fun bindData(data: Any?) {
        val item = data as SectionItem?
        bindItem(item)
    }
    fun bindItem(item: SectionItem?){
        binding.sectionItem = item
        // Glide.with(itemView) ties the request to the view. Loading into the same iconView
        // replaces any request left from the holder's previous item.
        val glide = Glide.with(itemView)
        glide.load(item?.imageUrl).fitCenter().into(binding.iconView)
        resetConstraints()

    }

}
