/*
 * Shows a horizontally scrolling brand list inside a filter panel, collapsing the whole row when
 * the filter item is not selected. At construction, the holder sets binding flags from the tablet
 * check and the color-lens match, and sets side margins from that match. It also installs a touch
 * listener that decides, gesture by gesture, whether the list or an outer scrolling container gets
 * the drag. Instances come only from Factory.create, and bindFilter then supplies the brand data
 * to the adapter built at the end of init.
 */
package app.holder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FilterItemBinding
import app.module.adapter.SectionItemAdapter3
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.views.SpeedyLinearLayoutManager
import kotlin.math.abs

class FilterBrandViewHolder private constructor(
    private val binding: FilterItemBinding,
    private val relationInterface: FilterRelationInterface?,
    brandInterface: FilterBrandInterface?,
    private val compactLayout: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned at the end of init, after the touch listener is set up; bindFilter relies on it
     * being non-null.
     */
    private var adapter: SectionItemAdapter3? = null

    init {
        binding.setTitle("home_action")
        binding.setExpanded(true)

        updateMargins()

        // Selected reflects the tablet check; enabled is false when the relation interface or its
        // view model is null.
        binding.setSelected(ConfigUtils.isTablet(binding.root.context))
        binding.setEnabled(relationInterface?.searchViewModel?.isColorLensMatched() ?: false)
        binding.listView.apply {
            layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@FilterBrandViewHolder.adapter
            isNestedScrollingEnabled = true

            // Keeps horizontal drags in this list from being taken over by the scrolling parent
            val brandInterceptor = object : RecyclerView.OnItemTouchListener {
                var startX = 0f
                var startY = 0f
                // True while this listener has asked the grandparent not to intercept.
                var scrolling = false
                val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

                override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                    return when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            scrolling = false

                            val canScrollLeft = recyclerView.canScrollHorizontally(-1)
                            val canScrollRight = recyclerView.canScrollHorizontally(1)
                            // A list that fits without scrolling lets the outer container take the
                            // gesture from the first touch.
                            if (!canScrollLeft && !canScrollRight) {
                                recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(true)
                                scrolling = true
                            }
                            // Every branch returns false, so this listener never consumes events;
                            // RecyclerView still scrolls the list itself.
                            false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val absDiffX: Float = abs(event.x - startX)
                            val absDiffY: Float = abs(event.y - startY)
                            // Nothing changes until the finger moves past the touch slop on either
                            // axis.
                            if (absDiffX > scaledTouchSlop || absDiffY > scaledTouchSlop) {
                                if (absDiffX > absDiffY) {
                                    // With startX 100 and x 70, the drag is leftward, so this
                                    // checks canScrollHorizontally(1), meaning content to the
                                    // right.
                                    if (recyclerView.canScrollHorizontally(if (event.x < startX) 1 else -1)) {
                                        recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(true)
                                        scrolling = true
                                    } else if (scrolling) { // scroll end
                                        recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(false)
                                        scrolling = false
                                    }
                                } else {
                                    // A mostly vertical drag goes to the outer container.
                                    recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(false)
                                    scrolling = false
                                }
                            }
                            false
                        }
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            // Each gesture ends by releasing the request, so the next gesture
                            // starts fresh.
                            recyclerView.parent?.parent?.requestDisallowInterceptTouchEvent(false)
                            scrolling = false
                            false
                        }
                        else -> false
                    }
                }

                override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
                    // no action
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // no action
                }
            }
            addOnItemTouchListener(brandInterceptor)
        }
        adapter = SectionItemAdapter3(itemView.context, brandInterface, relationInterface)
        binding.listView.adapter = adapter
    }

    private fun updateMargins() {
        val isColorLensMatched = relationInterface?.searchViewModel?.isColorLensMatched() ?: false
        // Only the side margins change: compact or expanded dimensions apply when the color lens
        // matches, and the none dimension applies otherwise; top and bottom margins are kept.
        val margin = if (isColorLensMatched) {
            if (compactLayout) itemView.context.resources.getDimensionPixelSize(R.dimen.contact_lens_compact_item_margin)
            else itemView.context.resources.getDimensionPixelSize(R.dimen.contact_lens_expanded_item_margin)
        } else {
            itemView.context.resources.getDimensionPixelSize(R.dimen.search_item_margin_none)
        }

        (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.setMargins(margin, this.topMargin, margin, this.bottomMargin)
            // The layout params are assigned back so the root layout picks up the new margins.
            binding.rootLayout.layoutParams = this
        }
    }

    fun bindFilter(filterItem: FilterItemData?) {
        binding.setFilterItem(filterItem)

        // filterItem must be non-null, or this throws NullPointerException.
        if (filterItem!!.isSelect) {
            binding.rootLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.VISIBLE
            // A null brandAlphabet is sent as an empty list.
            adapter!!.summitList(filterItem.brandAlphabet.orEmpty())

        } else {
            // Hiding rootLayout as GONE collapses the whole row, not just the list.
            binding.rootLayout.visibility = View.GONE
            binding.listView.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, relationInterface: FilterRelationInterface?, brandInterface: FilterBrandInterface?, compactLayout: Boolean): FilterBrandViewHolder {
            // The view is not attached to parent here; the RecyclerView attaches it itself.
            val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterBrandViewHolder(binding, relationInterface, brandInterface, compactLayout)
        }
    }
}
