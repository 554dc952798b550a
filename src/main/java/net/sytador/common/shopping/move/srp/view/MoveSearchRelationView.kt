/*
 * Shows a horizontal list of related keywords for a search result and reports whether that list is
 * visible to two parties: the header, through ToggleListener, and the host activity's bottom
 * sheet. setInterface, and for non-null items setViewModel, must be called before setRelationData
 * because those fields are lateinit. Each call with keywords builds a new adapter; a call with
 * none hides the list only on the first page.
 */
package net.sytador.common.shopping.move.srp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.ContextUtils
import app.databinding.SectionInfoBinding4
import app.move.adapter.RelatedItemAdapter
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.move.srp.ToggleListener

class MoveSearchRelationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var mContext: Context
    lateinit var binding: SectionInfoBinding4
    /**
     * Assigned through setInterface; setRelationData calls it on every path.
     */
    lateinit var headerInterface: ToggleListener
    /**
     * Read on both non-null branches of setRelationData, including the page check.
     */
    lateinit var mModel: MoveSearchViewModel
    lateinit var adapter: RelatedItemAdapter


    init {
        this.mContext = ContextUtils.getActivityContext(context) ?: context
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SectionInfoBinding4.inflate(inflater, this, true)

    }

    fun setInterface(headerInterface: ToggleListener) {
        this.headerInterface = headerInterface
    }

    /**
     * A null argument leaves any earlier model in place.
     */
    fun setViewModel(viewModel: MoveSearchViewModel?) {
        viewModel?.let {
            this.mModel = viewModel
        }
    }


    fun setRelationData(item: MoveSearchVO?) {
        if(item != null) {
            // With keywords present, the code marks the item as related, builds a fresh adapter,
            // shows the list and title, opens the host's bottom sheet and tells the header to show
            // this view.
            if (item.relatedKeywords != null && item.relatedKeywords!!.size > 0) {
                item.isRelated = true
                binding.recyclerView.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
                adapter = RelatedItemAdapter(mContext, mModel, item.relatedKeywords!!, null)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
                (mContext as MoveModuleBaseActivity).setBottomSheetVisible(true)
                headerInterface.setToggled(true)
            } else {
                // With no keywords, the list is hidden only on page 1; on later pages it stays as
                // it was, so first-page keywords remain visible.
                if (mModel.currentSearchInfo.pageNo == 1) {
                    item.isRelated = false
                    binding.titleView.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    (mContext as MoveModuleBaseActivity).setBottomSheetVisible(false)
                    headerInterface.setToggled(false)
                }
            }
        } else {
            // A null item only hides this view through the header; the list, the title and the
            // bottom sheet are left unchanged.
            headerInterface.setToggled(false)
        }
    }
}
