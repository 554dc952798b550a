/*
 * Header view that inflates a data-bound layout into itself and keeps three mutually exclusive
 * selection flags (product, keyword and review) in step with a type string. A callback passed to
 * setBestTabInterface is handed to the binding as its module view variable.
 */
package net.sytador.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.databinding.ModuleHeaderBinding

class BeautyBestTabView : FrameLayout {
    private var binding: ModuleHeaderBinding? = null
    private var listener: BeautyStateCallback? = null
    private var context: Context? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ModuleHeaderBinding.inflate(inflater, this, true)
    }

    /**
     * binding is non-null here because the constructor has already inflated it.
     */
    fun setBestTabInterface(beautyInterface: BeautyStateCallback?){
        this.listener = beautyInterface
        binding!!.setModuleView(beautyInterface)
    }



    /**
     * Matching ignores case, so "PRD" selects product and clears the other two flags. Null or any
     * other string leaves all three flags as they were.
     */
    fun setTabState(bestType: String?) {


        if("prd".equals(bestType, true)){
            binding!!.setProductSelected(true)
            binding!!.setKeywordSelected(false)
            binding!!.setReviewSelected(false)
        }
        else if("keyword".equals(bestType, true)){
            binding!!.setProductSelected(false)
            binding!!.setKeywordSelected(true)
            binding!!.setReviewSelected(false)
        }
        else if("review".equals(bestType, true)){
            binding!!.setProductSelected(false)
            binding!!.setKeywordSelected(false)
            binding!!.setReviewSelected(true)
        }
    }

}
