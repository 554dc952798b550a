/*
 * Supplies the pages of a banner pager. Each position becomes an ImageView that is loaded from the
 * banner's image URL with a placeholder and rounded corners, stretched to the container's width,
 * and added to the container. Tapping a page passes that banner's connectUrl to the view model's
 * openUrlAction, so navigation is handled by the view model.
 */
package app.weltenor.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageType
import net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel
import net.sytador.common.views.PagedPagerAdapter

class BannerPagerAdapter(context: Context,
                         private val banners: List<WelteNorBannerViewObject>,
                         private val viewModel: WelteNorMainViewModel)
    : PagedPagerAdapter(context, banners) {

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = inflater.inflate(R.layout.row_banner, container, false) as ImageView
        // Every entry in the list is assumed to be a WelteNorBannerViewObject.
        val banner = getItem(position) as WelteNorBannerViewObject

        // An empty or null imageUrl skips loading, but the page is still sized, made clickable and
        // added.
        if (!TextUtils.isEmpty(banner.imageUrl)) {
            ImageLoader.loadImage(
                    ImageRequestBuilder(view, banner.imageUrl)
                            .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER)
                                    .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(4)))
                            .build())
        }

        view.scaleType = ImageView.ScaleType.FIT_XY
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        view.setOnClickListener {
            openBannerUrl(banner, it)
        }

        container.addView(view)

        return view
    }

    /**
     * The count comes from the list given to the constructor.
     */
    override fun getCount(): Int {
        return banners.size
    }

    /**
     * The clicked view is not used; only the banner's connectUrl reaches the view model.
     */
    private fun openBannerUrl(banner: WelteNorBannerViewObject, view: View) {
        viewModel.openUrlAction(banner.connectUrl)
    }
}
