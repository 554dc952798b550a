package moveHome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DualPanelBinding2
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util3.ConfigUtils
import com.bumptech.glide.Glide
import move.home.ChangeColumnSizeListener
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.search.BaseViewHolder

class MoveHomeSectionViewHolder(layoutRes: Int,
                                parent: ViewGroup,
                                private val changeColumnSizeListener: ChangeColumnSizeListener)
    : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * The holder fails at construction if the inflated layout does not bind to DualPanelBinding2.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<DualPanelBinding2>(itemView))
    private val context = binding.root.context

    init {
        binding.sidePanel.columnSize2Button.setOnClickListener(::onColumnSize2Click)
        binding.sidePanel.columnSize3Button.setOnClickListener(::onColumnSize3Click)
    }

    /**
     * The listener receives the new column count, 2 or 3.
     */
    private fun onColumnSize2Click(v: View) {
        changeColumnSizeListener.onChangeColumnSize(2)
    }

    private fun onColumnSize3Click(v: View) {
        changeColumnSizeListener.onChangeColumnSize(3)
    }

    private fun loadImage(item: MoveHomeSectionViewObject) {
        // Glide.with(view) ties the request to that view's lifecycle.
        val glideRequest = Glide.with(binding.topPanel.bannerImage)
                .asBitmap()
                .load(item.imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(ImageLoader.defaultCache)
        glideRequest.into(binding.topPanel.bannerImage)
    }

    private fun bindContentVisibility(item: MoveHomeSectionViewObject) {
        if (item.imageUrl.isNotEmpty()) {
            binding.topPanel.bannerImage.visibility = View.VISIBLE
            binding.topPanel.bannerTitle.visibility = View.VISIBLE
            binding.topPanel.bannerDescription.visibility = View.VISIBLE
            binding.topPanel.bannerDivider.visibility = View.VISIBLE
            loadImage(item)
            binding.topPanel.bannerTitle.text = item.title
            binding.topPanel.bannerDescription.text = item.description

            if (!binding.topPanel.bannerImage.hasOnClickListeners()) {
                binding.topPanel.bannerImage.setOnClickListener {
                    openConnectUrl(item, it)
                }
            }

        } else {
            binding.topPanel.bannerImage.visibility = View.GONE
            binding.topPanel.bannerTitle.visibility = View.GONE
            binding.topPanel.bannerDescription.visibility = View.GONE
            binding.topPanel.bannerDivider.visibility = View.GONE
            // The whole top panel starts hidden here and is shown again only when there is a
            // description.
            binding.topPanel.root.visibility = View.GONE

            // Without an image, a text-only header is shown when there is a description
            if (item.description.isNotEmpty()) {
                binding.topPanel.root.visibility = View.VISIBLE
                binding.topPanel.textContainer.visibility = View.VISIBLE
                binding.topPanel.textDescription.visibility = View.VISIBLE
                binding.topPanel.textDescription.text = item.description
                if (item.title.isNotEmpty()) {
                    binding.topPanel.textTitle.visibility = View.VISIBLE
                    binding.topPanel.textTitle.text = item.title
                }
            }
        }
    }

    private fun openConnectUrl(item: MoveHomeSectionViewObject, view: View) {
        AppUtils.routeUrlSimple(context, item.connectUrl)
    }

    fun bindHomeSection(item: MoveHomeSectionViewObject) {
        // Any stored span count other than 3 selects the 2-column button.
        binding.sidePanel.columnSizeGroup.check(if (SpanCountPreference.getSpanCount(context) == 3) {
            binding.sidePanel.columnSize3Button.id
        } else {
            binding.sidePanel.columnSize2Button.id
        })

        // On tablets bindContentVisibility is skipped, so the top panel's text and banner views
        // keep their current visibility.
        if (ConfigUtils.isTablet(context)) {
            binding.sidePanel.columnSizeGroup.visibility = View.GONE
            binding.topPanel.sectionHeader.visibility = View.GONE
        } else {
            bindContentVisibility(item)
            // The column-size selector only shows when the section has goods to lay out.
            binding.sidePanel.columnSizeGroup.visibility = if (item.lorveTorList.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // This must run after the visibility updates above. It adds 20dp of top padding only when
        // a banner or text header is visible.
        if (binding.topPanel.textContainer.visibility == View.VISIBLE || binding.topPanel.bannerImage.visibility == View.VISIBLE) {
            binding.leftPanel.setPadding(0, AppUtils.dpToPxContext(context, 20f), 0, 0)
        } else {
            binding.leftPanel.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * A non-MoveHomeSectionViewObject here throws ClassCastException.
     */
    override fun bindData(data: Any) {
        bindHomeSection(data as MoveHomeSectionViewObject)
    }
}
