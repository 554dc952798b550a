/*
 * Shows section items in a horizontal grid with a span count of 2 and moves a side view's start
 * margin as the grid scrolls. Each bind submits the items to SectionItemAdapter2, stores their
 * count and re-arms a one-shot global layout listener. That listener shows the container only when
 * the estimated content width exceeds the visible space. The scroll listener adds up horizontal
 * offsets and maps the total through calculateMargin onto the empty view's marginStart.
 * bindAnalytics passes non-null analytics to the adapter.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.databinding.RecyclerFrameBinding
import app.module.adapter.SectionItemAdapter2
import net.sytador.common.data.models.module.SectionItem
import app.util2.AppUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.views.SpeedyGridLayoutManager

class ProductGridViewHolder private constructor(
    private val binding: RecyclerFrameBinding,
    model: ModuleViewModel
) : BaseViewHolder<Any>(binding.root) {

        private var adapter: SectionItemAdapter2? = null

        private var selectedIndex = -1
        /**
         * Counts every bound element, including any that the SectionItem filter dropped before
         * reaching the adapter.
         */
        private var itemCount: Int = 0
        private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

        init {
                binding.recyclerView.apply {
                        layoutManager = SpeedyGridLayoutManager(binding.root.context, 2, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
                }

                adapter = SectionItemAdapter2(itemView.context, model)

                binding.recyclerView.adapter = adapter

                // Two decorations with the same drawable draw dividers along both axes of the
                // grid.
                binding.recyclerView.addItemDecoration(createDivider(true))
                binding.recyclerView.addItemDecoration(createDivider(false))

                // Running total of horizontal scroll since the holder was created; binding new
                // data doesn't reset it.
                var x = 0
                binding.recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

                        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                        }

                        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                x += dx
                                val layoutInfo = binding.emptyView.layoutParams as FrameLayout.LayoutParams
                                layoutInfo.marginStart = calculateMargin(x)
                                binding.emptyView.layoutParams = layoutInfo

                        }
                })
                layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                                // This runs on the first layout after each bind, because the listener
                                // removes itself. If the width is still 0 then, the container keeps its
                                // inflated visibility.
                                if (binding.recyclerView.width != 0) {
                                        // Assuming 3 px per dp, a 1080 px grid gives screenWidth
                                        // 930. Four items give a = 4*324 + 42 = 1338 and b = 1338
                                        // - 930 - 150 = 258, which is positive, so the container
                                        // shows.
                                        val screenWidth: Int = binding.recyclerView.width - AppUtils.dpToPxContext(itemView.context, 50F)
                                        val a = itemCount * AppUtils.dpToPxContext(itemView.context, 108F) + AppUtils.dpToPxContext(itemView.context, 14F)
                                        val b = a - screenWidth - AppUtils.dpToPxContext(itemView.context, 50F)

                                        if (b > 0) {
                                                binding.container.visibility = View.VISIBLE
                                        } else {
                                                binding.container.visibility = View.GONE
                                        }
                                }

                                // Removing itself makes this a one-shot check per bind, and
                                // bindData re-arms it.
                                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                }
                binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        /**
         * Scales the scroll total by margin / scrollingSize using integer division. At 3 px per dp
         * with a 1080 px grid, margin is 1701. Ten items give scrollingSize 3240 - 1701 - 150 =
         * 1389, and a scroll of 500 yields 612. A scrollingSize of 0 throws ArithmeticException.
         */
        fun calculateMargin(totalScroll: Int): Int {
                val width = binding.recyclerView.width - AppUtils.dpToPxContext(itemView.context, 50F)
                val emptyViewDefaultSize = AppUtils.dpToPxContext(itemView.context, 50F)
                val margin = (width  * 1.83f).toInt()
                val scrollingSize = itemCount * AppUtils.dpToPxContext(itemView.context, 108F) - margin - emptyViewDefaultSize   // 보여야되는 영역

                val percent = (totalScroll * margin) / scrollingSize

                return percent
        }

        override fun bindAnalytics(analyticsDTO: AnalyticsDTO?) {
                if(analyticsDTO != null)
                   // Null analytics are ignored, so the adapter keeps whatever it last received.
                   adapter!!.setAnalytics(analyticsDTO)
        }

        override fun bindData(data: Any) {
                @Suppress("UNCHECKED_CAST")
                bindData(data as List<*>?)
        }

        fun bindData(data: List<*>?) {
                // Null data passes null to the adapter and then throws at data!!.
                adapter!!.summitList(data?.filterIsInstance<SectionItem>())
                itemCount = data!!.size
                // Removing before adding keeps the listener from being registered twice when the
                // previous bind's layout hasn't run yet.
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        private fun createDivider(isVertical: Boolean): DividerItemDecoration {
                val divider =
                    DividerItemDecoration(binding.root.context, if (isVertical) androidx.recyclerview.widget.RecyclerView.VERTICAL else androidx.recyclerview.widget.RecyclerView.HORIZONTAL)

                val drawable = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.gd_divider_bg,
                    null
                )
                // If the drawable can't be loaded, the divider keeps its default drawable.
                drawable?.let {
                        divider.setDrawable(it)
                }
                return divider
        }

    companion object {
            /**
             * Inflates unattached so the recycler can attach the root itself.
             */
            fun create(parent: ViewGroup, model: ModuleViewModel): ProductGridViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    return ProductGridViewHolder(RecyclerFrameBinding.inflate(inflater, parent, false), model)
            }
    }
}
