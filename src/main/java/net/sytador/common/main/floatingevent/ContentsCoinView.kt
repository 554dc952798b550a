/*
 * Shows a single floating event banner that opens the event link when tapped and hides itself when
 * its badge is tapped. A caller assigns coinInfoData, and optionally analyticsManager, and then
 * calls showCoinInfo. That call makes the view visible, wires both click handlers to the same data
 * and loads the banner image. Each click is reported through trackClick before its action runs.
 * Closing stores a delay, derived from the event's hide-hour value, in app preferences.
 */
package net.sytador.common.main.floatingevent

import net.sytador.common.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import analytics2.AnalyticsLogger
import app.databinding.CardImageBinding
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData
import net.sytador.common.data.preference.AppPreferences
import app.util3.CountParser
import app.analytics2.AnalyticsKeys
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageScaleType
import java.util.Locale

class ContentsCoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    private val binding: CardImageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_image, this, true)

    /**
     * Null assignments are ignored, so once set the data can be replaced but never cleared;
     * showCoinInfo reads whatever was last kept.
     */
    var coinInfoData: FloatingEventInfoData? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }
    var analyticsManager: AnalyticsLogger? = null

    private fun onCloseClicked(data: FloatingEventInfoData) {
        trackClick("close")

        val closeDelayHour = data.eventCloseHideHour
        hideCoinView(closeDelayHour)
    }

    fun showCoinInfo() {
        val data = coinInfoData ?: return
        val bannerUrl = data.eventBannerImageUrl
        // Created once per showCoinInfo call and captured by the image click handler, so repeated
        // taps overwrite the same two keys in one map.
        val headerInfo: MutableMap<String, String> = mutableMapOf()

        setVisibility(View.VISIBLE)

        binding.badgeImage.setOnClickListener { onCloseClicked(data) }
        binding.imageView.setOnClickListener {
            trackClick(data.eventTitle)

            headerInfo["ProductList"] = "coin_popup"
            headerInfo["PageScreenView"] = "home"
            AppUtils.routeUrlWithExtras(context, data.eventUrl, headerInfo)
        }

        if (!TextUtils.isEmpty(bannerUrl)) {
            // Case-insensitive substring check: a URL such as "BANNER.GIF" lowercases to contain
            // ".gif" and is loaded animated. An empty or null URL skips loading entirely and
            // leaves the image view as it was.
            val isGif = bannerUrl!!.lowercase(Locale.getDefault()).contains(".gif")
            ImageLoader.loadImage(
                    ImageRequestData(
                            imageView = binding.imageView,
                            url = bannerUrl,
                            animate = isGif,
                            imageScale = ImageScaleType.CENTER_CROP
                    )
            )
        }
    }

    private fun hideCoinView(hour: String) {
        visibility = View.GONE
        // The hour text is turned into a number by CountParser before being stored as the main
        // coin close delay.
        AppPreferences.getInstance(context).setMainCoinCloseDelay(CountParser.parseCount(hour))
    }

    private fun trackClick(area: String) {
        // Without an analytics logger the click still performs its action; only the analytics
        // event is skipped.
        if (analyticsManager != null) {
            val gaMap: MutableMap<String, String> = ArrayMap()
            gaMap[AnalyticsKeys.category] = "app_coin_popup"
            gaMap[AnalyticsKeys.action] = area
            analyticsManager!!.sendGaEvent(gaMap, "home")
        }
    }
}
