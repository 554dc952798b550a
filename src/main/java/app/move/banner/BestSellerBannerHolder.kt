/*
 * Shows one tappable best-seller banner image. bindData casts the item, and bindBanner stores it
 * and loads its image through loadImageWithBuilder with the options from BannerImageOptions. The
 * click listener, set once in init, routes to the connectUrl of whichever banner was stored last.
 */
package app.move.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.IconBinding
import app.image.loadImageWithBuilder
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageRequestData
import app.util2.ImageScaleType
import app.util2.ImageType
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerBannerViewObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Best Seller Banner Item Viewholder
 */
class BestSellerBannerHolder(resId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(resId, parent, false)) {
  private val binding: IconBinding = requireNotNull(DataBindingUtil.bind<IconBinding>(itemView))

  /**
   * Kept as a field because the listener set in init outlives any single bind and must read the
   * banner bound most recently.
   */
  private var bannerItem: MoveSectionBestSellerBannerViewObject? = null

  init {
    binding.iconImage.setOnClickListener(this::onBannerClick)
  }

  private fun onBannerClick(view: View) {
    AppUtils.routeUrlSimple(itemView.context, bannerItem?.connectUrl ?: "")
  }

  /**
   * A null item passes this nullable cast; any other non-banner type makes the cast throw
   * ClassCastException.
   */
  override fun bindData(item: Any?) {
    bindBanner(item as MoveSectionBestSellerBannerViewObject?)
  }

  fun bindBanner(banner: MoveSectionBestSellerBannerViewObject?) {
    // On null the holder keeps its previous banner and image untouched.
    val item = banner ?: return
    bannerItem = item

    binding.iconImage.loadImageWithBuilder(item.imageUrl, builder = BannerImageOptions::buildOptions)
  }

  object BannerImageOptions {
    /**
     * Uses a random placeholder while loading, the NORMAL-type placeholder on error, and
     * fit-center scaling.
     */
    fun buildOptions(builder: ImageRequestBuilder): ImageRequestData {
      val options = RequestOptions()
          .placeholder(ImageLoader.randomPlaceholder())
          .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
          .override(Int.MIN_VALUE)

      return builder.setRequestOptions(options)
          .setImageScale(ImageScaleType.FIT_CENTER)
          .build()
    }
  }
}
