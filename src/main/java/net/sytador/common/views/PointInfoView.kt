/*
 * Shows a point total beside a fixed point icon, an icon loaded from a URL, or both, driven by a
 * PointInfoViewObject. setPointInfoViewObject hides the view and then hands the object to setData.
 * setData rebuilds the view only when the object differs from the current one: refreshUi wipes
 * every child through clearViews, then bindIcons and the text logic apply the new state. A null
 * object leaves the view hidden.
 */
package net.sytador.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import net.sytador.common.R
import net.sytador.common.domain.models.common.PointInfoViewObject
import app.context.ContextUtils
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.PointInfoFormatter

class PointInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val container: ConstraintLayout
    private val iconDefault: ImageView
    private val iconDynamic: ImageView
    private val totalPointText: TextView
    /**
     * Captured from the inflated layout so clearViews can restore the text color after a custom
     * one was applied.
     */
    private val defaultPointTextColors: ColorStateList
    private var pointInfo: PointInfoViewObject = PointInfoViewObject()

    init {
        inflate(context, R.layout.point_text_view, this)
        container = ViewCompat.requireViewById<ConstraintLayout>(this, R.id.clPointLayout)
        iconDefault = ViewCompat.requireViewById<ImageView>(this, R.id.ivPointIcon)
        iconDynamic = ViewCompat.requireViewById<ImageView>(this, R.id.ivPointDynamicIcon)
        totalPointText = ViewCompat.requireViewById<TextView>(this, R.id.tvPoint)
        defaultPointTextColors = totalPointText.textColors

        ContextUtils.setImageAndDescription(iconDefault, R.drawable.ic_point_large, R.string.point)
    }

    private fun refreshUi() {
        clearViews()

        visibility = if (pointInfo.isVisible) VISIBLE else GONE
        container.visibility = if (pointInfo.isVisible) VISIBLE else GONE

        if (pointInfo.isVisible) {
            bindIcons(pointInfo, iconDefault, iconDynamic)

            val strTotalPoint = pointInfo.totalPoint
            val hasTotalPoint = !PointInfoFormatter.isEmptyOrZero(strTotalPoint)
            totalPointText.visibility = if (hasTotalPoint) VISIBLE else GONE

            // Color precedence: a parsed pointTextColor applies only while the dynamic icon shows,
            // with a fixed fallback when Color.parseColor throws on a malformed string. A visible
            // default icon then overrides either color with gothic_bold, so when both icons show,
            // the default wins.
            if (hasTotalPoint) {
                totalPointText.text = strTotalPoint
                val pointTextColor = pointInfo.pointTextColor
                if (!pointTextColor.isNullOrEmpty() && iconDynamic.isVisible) {
                    runCatching {
                        totalPointText.setTextColor(Color.parseColor(pointTextColor))
                    }.onFailure {
                        totalPointText.setTextColor(totalPointText.context.getColor(R.color.gblue_1e90ff))
                    }
                }
                if (iconDefault.isVisible) {
                    totalPointText.setTextColor(totalPointText.context.getColor(R.color.gothic_bold))
                }
            }
        }
    }

    private fun clearViews() {

        container.visibility = GONE

        // Cancels any pending image request into the dynamic icon, so a load for earlier data
        // cannot land after the rebind.
        Glide.with(iconDynamic).clear(iconDynamic)
        iconDynamic.setImageDrawable(null)
        iconDynamic.visibility = GONE

        iconDefault.visibility = GONE

        totalPointText.text = ""
        totalPointText.setTextColor(defaultPointTextColors)
        totalPointText.visibility = GONE
    }

    private fun loadDynamicIcon(pointImageUrl: String?, iconDynamic: ImageView) {
        // With no URL, the dynamic icon stays visible but empty, since clearViews already removed
        // its drawable.
        if (pointImageUrl.isNullOrEmpty()) return

        ImageLoader.loadImage(
            ImageRequestBuilder(iconDynamic, pointImageUrl).setFillRandomBgIfNull(false).build()
        )
    }

    private fun bindIcons(data: PointInfoViewObject, iconDefault: ImageView, iconDynamic: ImageView) {
        iconDefault.visibility = if (data.iconDefaultIsVisible) VISIBLE else GONE
        iconDynamic.visibility = if (data.iconDynamicIsVisible) VISIBLE else GONE
        if (data.iconDynamicIsVisible) {
            loadDynamicIcon(data.pointImageUrl, iconDynamic)
        }
    }

    fun setData(newData: PointInfoViewObject) {
        // Equal data skips the rebuild, but visibility is still restored here because
        // setPointInfoViewObject hides the view before calling this.
        if (pointInfo == newData) {
            visibility = if (pointInfo.isVisible) VISIBLE else GONE
            container.visibility = if (pointInfo.isVisible) VISIBLE else GONE
            return
        }
        pointInfo = newData
        refreshUi()
    }

    fun setPointInfoViewObject(pointVO: PointInfoViewObject?) {
        visibility = GONE
        container.visibility = GONE
        pointVO?.let {
            setData(it)
        }
    }
}
