/*
 * Shows a set of keyword tags and, when one is tapped, starts a new keyword search through the
 * shared SearchViewModel. The init block installs the tag click listener and computes a
 * screen-based bottom margin once. bindAnalytics stores analytics that later taps read, and
 * bindData sets the tags and picks the bottom margin. A tap builds a fresh SearchInfo for the
 * keyword, keeps the current filter type, then notifies the view model and runs its search and
 * reset calls in a fixed order.
 */
package app.searchresult.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TagFlexboxBinding
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.LensFilterRequest
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.SearchInfo

class KeywordViewHolder private constructor(
    private val binding: TagFlexboxBinding,
    private val viewModel: SearchViewModel?,
    filterInterface: SearchResultListener
) : BaseViewHolder<Any>(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            model: SearchViewModel?,
            filterInterface: SearchResultListener
        ): KeywordViewHolder {
            val binding = TagFlexboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return KeywordViewHolder(binding, model, filterInterface)
        }
    }

    /**
     * Stays null until bindAnalytics runs; until then, taps send a null analytics string.
     */
    private var analytics: AnalyticsDTO? = null
    /**
     * Overwritten in init by computeBottomMargin before any bind reads it.
     */
    private var bottomMargin: Int = 49

    init {
        // Each tap builds its own filter code list and SearchInfo, so nothing carries over between
        // taps.
        binding.tagView.setTagClickListener { position, keyword ->
            val filterCodeList = ArrayList<String>()

            var analytic: String? = null
            // Falls back to an empty string when there is no view model or no search info.
            val filterType = viewModel?.searchInfo?.filterType ?: ""
            val info = SearchInfo(
                "KW",
                keyword,
                "",
                "",
                "",
                "",
                "Y",
                arrayOf("", "", "", ""),
                arrayOf("", "", "", ""),
                "",
                "",
                "",
                filterCodeList,
                "0",
                "N",
                "",
                "",
                "",
                LensFilterRequest()
            ).also {
                // Properties set here after construction replace the constructor values for filter
                // type and research flag.
                it.filterType = filterType
                it.researchYn = "N"

                // The page analytics string is captured only when bindAnalytics has stored a
                // value.
                analytics?.let { analytics ->
                    analytic = analytics.combinePageAnalytics()
                }
            }

            // viewModel 로 데이터 변경
            viewModel!!.onSearchInfoChanged(info)
            // These calls run in sequence on the same info object and listener, after
            // onSearchInfoChanged has received it.
            with(viewModel) {
                searchWithInfo(info, keyword, analytic, null, "search_main")
                setSearchInfo(info, filterInterface, false)
                resetFilterIndex()
                clearPendingFlags()
                resetFilterState()
                restoreFilterOrder(info, filterInterface)
            }
        }

        bottomMargin = computeBottomMargin()
    }


    override fun bindAnalytics(analyticsDTO: AnalyticsDTO) {
        analytics = analyticsDTO
    }

    /**
     * Casts the untyped payload to a string list; a null passes through to the typed overload.
     */
    override fun bindData(data: Any?) {
        bindData(data as List<String>?)
    }

    fun bindData(data: List<String>?) {
        binding.apply {
            tagView.setKeywords(data)

            // 아이템 하단 마진 설정
            val params = tagView.layoutParams as ViewGroup.MarginLayoutParams
            // The screen-based margin applies only when the view model reports a color lens match;
            // otherwise a fixed 49dp converted to pixels is used.
            params.bottomMargin = if (viewModel != null && viewModel.isColorLensMatched()) bottomMargin else AppUtils.dpToPxContext(itemView.context, 49.0F)

            // Reassigning layoutParams makes the view pick up the changed margin.
            tagView.layoutParams = params

            // Applies pending data binding changes right away instead of on the next frame.
            executePendingBindings()
        }
    }

    /**
     * Tag margin bottom 계산
     */
    private fun computeBottomMargin(): Int {
        // Combines the smallest screen width in dp with the screen height in pixels.
        val displayMetrics = itemView.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = ConfigUtils.getSmallestScreenWidthDp(itemView.context)

        var ratio = 0.1f
        // 스크린 너비 320 미만일 경우 최소 비율 사용
        if (screenWidth < 320) {
            ratio = 0.1f
        } else {
            // The ratio grows linearly from 0.1 at 320dp; 430dp gives 0.1 + 0.25 * 110 / 275 =
            // 0.2.
            ratio = 0.1f + 0.25f * ((screenWidth - 320) / 275.0f)

        }

        // The ratio is capped at 0.35, which is reached at 595dp and above.
        ratio = ratio.coerceIn(0.1f, 0.35f)
        val minCharRate = (screenWidth * 0.9f).toInt()
        // With a 400dp width and a 2000px height, the ratio is about 0.1727, giving 360 + 345 =
        // 705.
        return minCharRate + (screenHeight * ratio).toInt()

    }
}
