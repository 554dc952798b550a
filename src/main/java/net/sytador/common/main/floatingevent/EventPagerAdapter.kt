/*
 * Supplies one clickable image page per floating event to a paged pager. Each page is an ImageView
 * inflated from the pager layout and filled with the event's banner, using the banner placeholder
 * and 4-pixel rounded corners. The page is added to the container before being returned. Tapping
 * it passes the event's URL and title to the FloatingEventCallback, and the page count comes
 * straight from the event list given to the constructor.
 */
package net.sytador.common.main.floatingevent

import net.sytador.common.R
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData
import net.sytador.common.views.PagedPagerAdapter
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageType

internal class EventPagerAdapter(context: Context, private val eventList: List<FloatingEventInfoData>, private val listener: FloatingEventCallback) : PagedPagerAdapter(context, eventList) {

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = (inflater.inflate(R.layout.pager_imageview, container, false) as ImageView).apply {
            // The item is cast to FloatingEventInfoData, so the list handed to PagedPagerAdapter
            // must hold only that type.
            val data = getItem(position) as FloatingEventInfoData
            if (!TextUtils.isEmpty(data.eventBannerImageUrl)) {
                ImageLoader.loadImage(
                        ImageRequestBuilder(this, data.eventBannerImageUrl)
                                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER).transform(RoundedCorners(4)))
                                .build()
                )
            }

            // FIT_XY stretches the banner to the view bounds instead of cropping it, so the
            // image's aspect ratio is not preserved.
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnClickListener {
                listener.onEventChanged(data.eventUrl, data.eventTitle)
            }
        }

        // The adapter attaches the page to the container itself; the caller only receives the view
        // back.
        container.addView(view)

        return view
    }

    override fun getCount(): Int = eventList.size
}
