package movehome

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.util3.ConfigUtils
import app.util2.ImageLoader
import app.databinding.MoveHomeHeaderBinding
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.home.MoveHomeGoodsAdapter
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.ContextUtils

/**
 * One home section: an image or text-only header above a horizontal goods list that uses the
 * caller's view pool.
 */
class MoveHomeSectionViewHolder(
    private val viewType: Int,
    layout: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val viewModel: MoveHomeViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: MoveHomeHeaderBinding = requireNotNull(DataBindingUtil.bind<MoveHomeHeaderBinding>(itemView))
    private val context: Context = binding.root.context
    private var itemWidth: Int

    init {
        val contextWrapper = ContextUtils.unwrap(itemView)
        // The unwrapped context must be an Activity because the cast throws otherwise; the display
        // size is read from its window manager.
        val display = (contextWrapper as Activity).windowManager.defaultDisplay
        val windowSize = Point()
        display.getSize(windowSize)
        val padding = binding.header.headerLayout.paddingStart + binding.header.headerLayout.paddingEnd
        // itemWidth is the display width minus the header's horizontal padding, e.g. 1080 px with
        // 32 + 32 padding gives 1016.
        itemWidth = windowSize.x - padding

        // this section type lets the image keep its own aspect ratio
        if (viewType == 117) {
            binding.header.sectionImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.header.sectionImage.adjustViewBounds = true
        }
        // One span in horizontal orientation lays the goods out as a single scrolling row.
        val layoutManager = GridLayoutManager(context, GRIDLAYOUT_SPAN_COUNT, OrientationHelper.HORIZONTAL, false)
        // Children detached with the list go back to the shared pool, so sibling sections can
        // reuse them.
        layoutManager.recycleChildrenOnDetach = true
        binding.sectionList.layoutManager = layoutManager
        val thumbnailWidth = context.resources.getDimensionPixelOffset(2131165512)
        val itemSpacing = context.resources.getDimensionPixelOffset(2131165778)
        val itemSideSpacing = context.resources.getDimensionPixelOffset(2131165765)
        val listAdapter = MoveHomeGoodsAdapter(if (ConfigUtils.isTablet(context)) 2131558811 else 2131558810, thumbnailWidth, 2, wishViewModel, clickViewModel, pageName)
        binding.sectionList.adapter = listAdapter
        binding.sectionList.setHasFixedSize(true)
        // One pool shared across sections lets goods views move between rows instead of being
        // inflated again for each section.
        binding.sectionList.setRecycledViewPool(recyclerViewPool)
        binding.sectionList.addItemDecoration(SectionItemDecoration(itemSpacing, itemSideSpacing, itemSideSpacing))
        binding.viewModel = viewModel
        binding.header.viewModel = viewModel
    }

    /**
     * Exactly one header mode is visible: image mode when imageUrl is non-empty, text-only mode
     * otherwise.
     */
    private fun bindSectionContent(sectionObject: MoveHomeSectionViewObject) {
        if (sectionObject.imageUrl.isNotEmpty()) {
            binding.header.imageLayout.visibility = View.VISIBLE
            binding.header.sectionImage.visibility = View.VISIBLE
            binding.header.imageTitle.visibility = View.VISIBLE
            binding.header.imageDescription.visibility = View.VISIBLE
            binding.header.imageOverlay.visibility = View.VISIBLE
            loadSectionImage(sectionObject)
            binding.header.textOnlyLayout.visibility = View.GONE
            binding.header.imageTitle.text = sectionObject.title
            binding.header.imageDescription.text = sectionObject.description
        } else {
            binding.header.imageLayout.visibility = View.GONE
            binding.header.sectionImage.visibility = View.GONE
            binding.header.imageTitle.visibility = View.GONE
            binding.header.imageDescription.visibility = View.GONE
            binding.header.imageOverlay.visibility = View.GONE
            binding.header.textOnlyLayout.visibility = View.VISIBLE
            binding.header.textOnlyTitle.visibility = View.VISIBLE
            // An empty or null description hides its view, so the title stands alone.
            if (TextUtils.isEmpty(sectionObject.description)) {
                binding.header.textOnlyDescription.visibility = View.GONE
            } else {
                binding.header.textOnlyDescription.visibility = View.VISIBLE
            }
            binding.header.textOnlyTitle.text = sectionObject.title
            binding.header.textOnlyDescription.text = sectionObject.description
        }
    }

    private fun updateGoodsAdapter(sectionObject: MoveHomeSectionViewObject) {
        (binding.sectionList.adapter as MoveHomeGoodsAdapter).replaceItems(sectionObject.lorveTorList)
    }

    private fun loadSectionImage(sectionObject: MoveHomeSectionViewObject) {
        // Clearing first keeps the previous section's image off a recycled holder while the new
        // one loads.
        binding.header.sectionImage.setImageDrawable(null)
        Glide.with(binding.header.sectionImage).load(sectionObject.imageUrl).skipMemoryCache(false).diskCacheStrategy(ImageLoader.defaultCache).into(binding.header.sectionImage)
    }

    override fun bindData(obj: Any) {
        // Any other object type throws ClassCastException here.
        bindSection(obj as MoveHomeSectionViewObject)
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        ImageLoader.clearImage(binding.header.sectionImage)
    }

    fun bindSection(item: MoveHomeSectionViewObject) {
        // The goods list is replaced before the header binds; the more-button label is hidden when
        // empty.
        updateGoodsAdapter(item)
        bindSectionContent(item)
        if (item.moreButton.isNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.moreButton
        } else {
            binding.titleText.visibility = View.GONE
        }
        binding.section = item
        binding.header.section = item
        // Applies the binding expressions now rather than on the next frame, so a recycled row
        // shows the new section at once.
        binding.executePendingBindings()
    }

    companion object {
        private const val GRIDLAYOUT_SPAN_COUNT = 1
    }
}
