/*
 * Shows one autocomplete suggestion and colours the part of it that matches the keyword being
 * typed. Binding a result fills the data binding and registers a keyword LiveData observer owned
 * by the hosting activity, so every keyword change reruns the highlighting. The observer is kept
 * in a field for two reasons: the attach listener can re-register it when the view comes back and
 * remove it when the view leaves, and a rebind can drop the previous observer first.
 */
package search.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.context.ContextUtils
import app.databinding.MoveSearchDialogBinding3
import gartavel.KeywordInfo
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder

class AutoResultViewHolder(layoutId: Int, parent: ViewGroup, private val searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: MoveSearchDialogBinding3 = requireNotNull(DataBindingUtil.bind<MoveSearchDialogBinding3>(itemView))

    // The observer of the last bind, registered only while this holder's view is attached.
    private var keywordObserver: Observer<KeywordInfo>? = null

    init {
        binding.setDialogViewModel(viewModel)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Calling observe again with the same observer and the same activity is accepted
                // by LiveData without adding a second registration, so repeated attaches do not
                // stack.
                keywordObserver?.let { viewModel.getKeywordLiveData().observe(ContextUtils.findContext(itemView) as FragmentActivity, it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                keywordObserver?.let { viewModel.getKeywordLiveData().removeObserver(it) }
            }
        })
    }

    // Colours the first case-insensitive match of key inside text
    private fun setHighlightedText(key: String, text: String) {
        if (!TextUtils.isEmpty(key)) {
            // indexOf with ignoreCase finds only the first match. For example, key "sh" in "Fresh
            // Shoes" gives start 3, so characters 3 and 4 are coloured.
            val start = if (!TextUtils.isEmpty(text)) text.indexOf(key, ignoreCase = true) else -1
            if (start > -1) {
                val builder = SpannableStringBuilder(text)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from
                // taking the colour.
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#ff4f77")), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.inputField.text = builder
            }
        } else binding.inputField.text = text
    }

    override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
        val keyword = analyticsDTO?.combinePageAnalytics()
        // Position falls back to 0 when either the DTO or its index is null.
        val position = if (analyticsDTO?.index != null) analyticsDTO.index else 0
        binding.setKeyword(keyword)
        binding.setPosition(position ?: 0)
        // Applies keyword and position immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // The cast lets null through, but bindSearchResult requires a non-null result because it
        // dereferences it with !!.
        val result = data as SearchAutoResultVO?
        bindSearchResult(result)
    }

    fun bindSearchResult(autoResult: SearchAutoResultVO?) {
        binding.setAutoResult(autoResult)
        val date = autoResult!!.date
        // A null or empty date both become "" as the search text.
        binding.setSearchText(if (date == null || date.length == 0) "" else date)
        val context = ContextUtils.findContext(itemView) as FragmentActivity
        // The hosting FragmentActivity is the lifecycle owner, so the cast requires itemView to
        // sit in one. Highlighting reruns on every keyword change while that activity is active.
        // The previous bind's observer is replaced, not kept.
        keywordObserver?.let { viewModel.getKeywordLiveData().removeObserver(it) }
        // The observer captures this bind's autoResult, so later keyword changes are matched
        // against that result's keyword. A null keyword value or a null result keyword throws.
        keywordObserver = Observer { key -> setHighlightedText(key!!.keyword ?: "", autoResult!!.keyword!!) }
        viewModel.getKeywordLiveData().observe(context, keywordObserver!!)
    }
}
