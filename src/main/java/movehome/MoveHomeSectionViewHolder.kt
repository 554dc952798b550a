/*
 * Shows one home section in one of two forms, chosen by whether a ChangeColumnSizeListener was
 * passed. Without the listener, init binds MoveHomeHeaderBinding and builds the horizontal goods
 * list, and bindSection fills the header and list. With it, init binds DualPanelBinding2 and wires
 * the 2- and 3-column buttons to the listener, and bindHomeSection sets the top panel and the
 * selector. bindData chooses its path by the same null test as init, so it touches only the
 * binding init created.
 */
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
import net.sytador.common.shopping.move.home.MoveItemListAdapter
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import app.context.ContextUtils
import app.databinding.DualPanelBinding2
import app.util2.AppUtils
import move.home.ChangeColumnSizeListener
import net.sytador.common.shopping.move.common.SpanCountPreference

/**
 * One home section: an image or text-only header above a horizontal goods list that uses the
 * caller's view pool.
 * Built with a ChangeColumnSizeListener instead, it is the section header of a dual panel
 * (banner or text header and the 2/3-column selector) bound through DualPanelBinding2.
 */
class MoveHomeSectionViewHolder private constructor(
    private val viewType: Int,
    layout: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel?,
    private val viewModel: MoveHomeViewModel?,
    private val clickViewModel: ClickViewModel?,
    private val pageName: String,
    private val recyclerViewPool: RecyclerView.RecycledViewPool?,
    private val changeColumnSizeListener: ChangeColumnSizeListener?,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * List-form constructor: passing no listener sends init down the header-and-list path, which
     * dereferences wishViewModel and clickViewModel with !!.
     */
    constructor(
        viewType: Int,
        layout: Int,
        parent: ViewGroup,
        wishViewModel: WishViewModel,
        viewModel: MoveHomeViewModel,
        clickViewModel: ClickViewModel,
        pageName: String,
        recyclerViewPool: RecyclerView.RecycledViewPool,
    ) : this(viewType, layout, parent, wishViewModel, viewModel, clickViewModel, pageName, recyclerViewPool, null)

    /**
     * Panel-form constructor: the view models, page name and view pool are null and viewType is 0,
     * and the panel path reads none of them.
     */
    constructor(layoutRes: Int,
                parent: ViewGroup,
                changeColumnSizeListener: ChangeColumnSizeListener)
        : this(0, layoutRes, parent, null, null, null, "", null, changeColumnSizeListener)

    /**
     * Set only in the list form; releaseOnRecycled checks isInitialized because in the panel form
     * it is never set.
     */
    private lateinit var binding: MoveHomeHeaderBinding

    /**
     * Set only in the panel form and read by bindHomeSection and its helpers.
     */
    private lateinit var panelBinding: DualPanelBinding2
    private val context: Context = itemView.context
    /**
     * Screen width minus the header layout's start and end padding, e.g. a 1080 px screen with 32
     * px on each side gives 1016.
     */
    private var itemWidth: Int = 0

    init {
        if (changeColumnSizeListener != null) {
            // requireNotNull makes a missing binding fail at construction instead of on the first
            // bind.
            panelBinding = requireNotNull(DataBindingUtil.bind<DualPanelBinding2>(itemView))
            panelBinding.sidePanel.columnSize2Button.setOnClickListener(::onColumnSize2Click)
            panelBinding.sidePanel.columnSize3Button.setOnClickListener(::onColumnSize3Click)
        } else {
            binding = requireNotNull(DataBindingUtil.bind<MoveHomeHeaderBinding>(itemView))
            initSectionList()
        }
    }

    private fun initSectionList() {
        // The unwrapped context is cast to Activity to read the display size; the cast throws if
        // it is any other kind of context.
        val contextWrapper = ContextUtils.unwrap(itemView)
        val display = (contextWrapper as Activity).windowManager.defaultDisplay
        val windowSize = Point()
        display.getSize(windowSize)
        val padding = binding.header.headerLayout.paddingStart + binding.header.headerLayout.paddingEnd
        itemWidth = windowSize.x - padding

        // this section type lets the image keep its own aspect ratio
        if (viewType == 117) {
            binding.header.sectionImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.header.sectionImage.adjustViewBounds = true
        }
        // A horizontal grid with GRIDLAYOUT_SPAN_COUNT of 1 lays the goods out in a single row
        // that scrolls sideways.
        val layoutManager = GridLayoutManager(context, GRIDLAYOUT_SPAN_COUNT, OrientationHelper.HORIZONTAL, false)
        // Children go back to the pool when the list detaches, so other sections that share
        // recyclerViewPool can reuse them.
        layoutManager.recycleChildrenOnDetach = true
        binding.sectionList.layoutManager = layoutManager
        val thumbnailWidth = context.resources.getDimensionPixelOffset(2131165512)
        val itemSpacing = context.resources.getDimensionPixelOffset(2131165778)
        val itemSideSpacing = context.resources.getDimensionPixelOffset(2131165765)
        // Tablets get a different item layout from phones.
        val listAdapter = MoveItemListAdapter(if (ConfigUtils.isTablet(context)) 2131558811 else 2131558810, thumbnailWidth, 2, wishViewModel!!, clickViewModel!!, pageName)
        binding.sectionList.adapter = listAdapter
        binding.sectionList.setHasFixedSize(true)
        binding.sectionList.setRecycledViewPool(recyclerViewPool)
        binding.sectionList.addItemDecoration(SectionItemDecoration(itemSpacing, itemSideSpacing, itemSideSpacing))
        binding.viewModel = viewModel
        binding.header.viewModel = viewModel
    }

    /**
     * Shows either the image group or the text-only group and hides the other, so a recycled
     * holder drops the previous section's layout; in text-only mode an empty description is
     * hidden.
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
            if (TextUtils.isEmpty(sectionObject.description)) {
                binding.header.textOnlyDescription.visibility = View.GONE
            } else {
                binding.header.textOnlyDescription.visibility = View.VISIBLE
            }
            binding.header.textOnlyTitle.text = sectionObject.title
            binding.header.textOnlyDescription.text = sectionObject.description
        }
    }

    /**
     * The cast holds because initSectionList installed this adapter; the goods list is copied
     * before it is handed over.
     */
    private fun updateGoodsAdapter(sectionObject: MoveHomeSectionViewObject) {
        (binding.sectionList.adapter as MoveItemListAdapter).replaceItems(sectionObject.lorveTorList.toMutableList<Any>())
    }

    private fun loadSectionImage(sectionObject: MoveHomeSectionViewObject) {
        // Clearing the drawable first stops a recycled holder from showing the previous section's
        // image while Glide loads.
        binding.header.sectionImage.setImageDrawable(null)
        Glide.with(binding.header.sectionImage).load(sectionObject.imageUrl).skipMemoryCache(false).diskCacheStrategy(ImageLoader.defaultCache).into(binding.header.sectionImage)
    }

    /**
     * An object that is not a MoveHomeSectionViewObject throws a ClassCastException here.
     */
    override fun bindData(obj: Any) {
        if (changeColumnSizeListener != null) {
            bindHomeSection(obj as MoveHomeSectionViewObject)
        } else {
            bindSection(obj as MoveHomeSectionViewObject)
        }
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        if (::binding.isInitialized) {
            ImageLoader.clearImage(binding.header.sectionImage)
        }
    }

    /**
     * Fills the goods list, then the header; titleText shows moreButton only when it is non-empty,
     * and executePendingBindings applies the new section to the layout at once instead of on the
     * next frame.
     */
    fun bindSection(item: MoveHomeSectionViewObject) {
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
        binding.executePendingBindings()
    }

    /**
     * The listener receives the chosen column count, 2 here and 3 below.
     */
    private fun onColumnSize2Click(v: View) {
        changeColumnSizeListener?.onChangeColumnSize(2)
    }

    private fun onColumnSize3Click(v: View) {
        changeColumnSizeListener?.onChangeColumnSize(3)
    }

    private fun loadImage(item: MoveHomeSectionViewObject) {
        val glideRequest = Glide.with(panelBinding.topPanel.bannerImage)
                .asBitmap()
                .load(item.imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(ImageLoader.defaultCache)
        glideRequest.into(panelBinding.topPanel.bannerImage)
    }

    /**
     * With an image the banner group shows and the text container hides. Without one, every part
     * of the top panel is first hidden so a recycled holder starts clean, and the title appears
     * only if the description is shown and the title is non-empty.
     */
    private fun bindContentVisibility(item: MoveHomeSectionViewObject) {
        if (item.imageUrl.isNotEmpty()) {
            panelBinding.topPanel.bannerImage.visibility = View.VISIBLE
            panelBinding.topPanel.bannerTitle.visibility = View.VISIBLE
            panelBinding.topPanel.bannerDescription.visibility = View.VISIBLE
            panelBinding.topPanel.bannerDivider.visibility = View.VISIBLE
            panelBinding.topPanel.root.visibility = View.VISIBLE
            panelBinding.topPanel.textContainer.visibility = View.GONE
            loadImage(item)
            panelBinding.topPanel.bannerTitle.text = item.title
            panelBinding.topPanel.bannerDescription.text = item.description

            // The click listener is set again on each bind, so a recycled holder opens the current
            // item's connectUrl.
            panelBinding.topPanel.bannerImage.setOnClickListener {
                openConnectUrl(item, it)
            }

        } else {
            panelBinding.topPanel.bannerImage.visibility = View.GONE
            panelBinding.topPanel.bannerTitle.visibility = View.GONE
            panelBinding.topPanel.bannerDescription.visibility = View.GONE
            panelBinding.topPanel.bannerDivider.visibility = View.GONE
            panelBinding.topPanel.root.visibility = View.GONE
            panelBinding.topPanel.textContainer.visibility = View.GONE

            // Without an image, a text-only header is shown when there is a description
            if (item.description.isNotEmpty()) {
                panelBinding.topPanel.root.visibility = View.VISIBLE
                panelBinding.topPanel.textContainer.visibility = View.VISIBLE
                panelBinding.topPanel.textDescription.visibility = View.VISIBLE
                panelBinding.topPanel.textDescription.text = item.description
                if (item.title.isNotEmpty()) {
                    panelBinding.topPanel.textTitle.visibility = View.VISIBLE
                    panelBinding.topPanel.textTitle.text = item.title
                } else {
                    panelBinding.topPanel.textTitle.visibility = View.GONE
                }
            }
        }
    }

    private fun openConnectUrl(item: MoveHomeSectionViewObject, view: View) {
        AppUtils.routeUrlSimple(context, item.connectUrl)
    }

    /**
     * The stored span count picks the checked button: 3 checks the 3-column button, and any other
     * value checks the 2-column one. On tablets the selector and section header are hidden and
     * bindContentVisibility is skipped, so the top panel keeps whatever visibility earlier binds
     * left. On phones the selector shows only when the section has goods.
     */
    fun bindHomeSection(item: MoveHomeSectionViewObject) {
        panelBinding.sidePanel.columnSizeGroup.check(if (SpanCountPreference.getSpanCount(context) == 3) {
            panelBinding.sidePanel.columnSize3Button.id
        } else {
            panelBinding.sidePanel.columnSize2Button.id
        })

        if (ConfigUtils.isTablet(context)) {
            panelBinding.sidePanel.columnSizeGroup.visibility = View.GONE
            panelBinding.topPanel.sectionHeader.visibility = View.GONE
        } else {
            bindContentVisibility(item)
            panelBinding.sidePanel.columnSizeGroup.visibility = if (item.lorveTorList.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Runs after the branches above: the left panel gets 20 dp of top padding when the banner
        // image or the text header is visible, and none otherwise.
        if (panelBinding.topPanel.textContainer.visibility == View.VISIBLE || panelBinding.topPanel.bannerImage.visibility == View.VISIBLE) {
            panelBinding.leftPanel.setPadding(0, AppUtils.dpToPxContext(context, 20f), 0, 0)
        } else {
            panelBinding.leftPanel.setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * One span on the horizontal grid keeps the goods in a single row.
         */
        private const val GRIDLAYOUT_SPAN_COUNT = 1
    }
}
