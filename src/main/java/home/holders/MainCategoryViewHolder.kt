/*
 * Binds one home category shortcut to a data-bound item view: bind sets the category, a click
 * event with analytics parameters, the icon and the label height. Separately, init sizes the item
 * once, on non-tablets, so that about 4.7 items span the screen, and reports the resulting offset
 * to the OffsetListener. More-menu items get their own click event and a fallback icon.
 */
package home.holders

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap

import app.analytics2.AnalyticsKeys
import app.databinding.CategoryItemBinding
import app.context.ContextUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util3.ConfigUtils
import app.util3.DateUtil

import java.util.Locale

import net.sytador.common.R
import net.sytador.common.domain.models.home.MainCategoryVO
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MainCategoryViewHolder private constructor(
    private val binding: CategoryItemBinding,
    viewModel: ClickViewModel,
    listener: ScrollGridViewHolder.OffsetListener)
    : BaseViewHolder<Any>(binding.root) {

    /**
     * Both fields belong to one holder and start at 0, so init measures the screen and the item
     * for every new holder.
     */
    private var screenWidth = 0
    private var itemWidth = 0

    override fun bindData(`object`: Any?) {
        // A non-null object of another type throws ClassCastException here, while null reaches
        // bind's early return.
        bind(`object` as MainCategoryVO?)
    }

    fun bind(mainCategoryVO: MainCategoryVO?) {
        // Returning on null leaves the previous item's image, text and click event in the recycled
        // view.
        if (mainCategoryVO == null) return

        bindImage(itemView.context, mainCategoryVO)
        binding.setCategory(mainCategoryVO)
        binding.setClickEvent(if (mainCategoryVO.isMoreMenu) {
            buildMoreClickEvent(mainCategoryVO)
        } else {
            buildClickEvent(mainCategoryVO)
        })

        // Applies the bound values now instead of on the next frame, so a rebound view does not
        // briefly show the old item.
        binding.executePendingBindings()
        val params = binding.nameView.layoutParams
        // A positive textMaxHeight fixes the label height, and zero or a negative value lets the
        // label wrap its text.
        if (mainCategoryVO.textMaxHeight > 0) {
            params.height = mainCategoryVO.textMaxHeight
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.nameView.layoutParams = params
    }

    private fun bindImage(context: Context, vo: MainCategoryVO) {
        val iconUrl = vo.imageUrl
        // Without an imageUrl, only a more-menu item gets an icon, and any other item keeps
        // whatever the view already showed.
        if (TextUtils.isEmpty(iconUrl)) {
            if (vo.isMoreMenu) {
                binding.iconView.setImageResource(R.drawable.icon_category_circle_more_b);
            }
            return
        }
        // The live image is used only when imageUrl is set, liveImgUrl is non-empty and
        // DateUtil.isWithinRange accepts the live start and end values.
        val image = if (vo.liveImgUrl?.isNotEmpty() == true &&
            DateUtil.isWithinRange(vo.liveStartDt, vo.liveEndDt)) {
            vo.liveImgUrl
        } else {
            iconUrl
        }

        // Animation is on when the chosen URL contains ".gif" in any letter case, so
        // "banner.GIF?v=2" animates.
        ImageLoader.loadImage(ImageRequestData(binding.iconView, image, animate = image?.lowercase(Locale.getDefault())?.contains(".gif") == true))
    }

    private fun buildClickEvent(vo: MainCategoryVO): ClickVMEvent {
        // The position is read when bind builds the event, not when the item is clicked.
        val order = adapterPosition
        val eventParams: MutableMap<String, String> = ArrayMap()
        eventParams[AnalyticsKeys.category] = "app_home_category_shortcut"
        eventParams[AnalyticsKeys.action] = order.toString()
        eventParams[AnalyticsKeys.label] = vo.groupNameEN
        return ClickVMEvent(vo.redirectUrl, "home_action", vo.getLogEventValue(order), "home", eventParams)
    }

    private fun buildMoreClickEvent(vo: MainCategoryVO): ClickVMEvent {
        val order = adapterPosition
        val eventParams: MutableMap<String, String> = ArrayMap()
        eventParams[AnalyticsKeys.category] = "app_home_category_shortcut"
        // The more item logs "more" as its action and sends no label.
        eventParams[AnalyticsKeys.action] = "more"
        return ClickVMEvent(vo.redirectUrl, "home_action", vo.getLogEventValue(order), "home", eventParams)
    }

    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup, viewModel: ClickViewModel, listener: ScrollGridViewHolder.OffsetListener): MainCategoryViewHolder {
            val binding: CategoryItemBinding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MainCategoryViewHolder(binding, viewModel, listener)
        }
    }

    init {
        binding.setClickViewModel(viewModel)

        if (!ConfigUtils.isTablet(itemView.context)) {
            if (screenWidth == 0) {
                val activity = ContextUtils.getActivity(itemView) as Activity
                val display = activity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                screenWidth = size.x
            }

            if (itemWidth == 0) {
                // Measuring with UNSPECIFIED specs gives the item's natural width from its layout.
                itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                itemWidth = itemView.measuredWidth

                // With a 1080 screen and a 200 item, 940 fits, so the leftover 140 divided by 4.7
                // gives a start margin of 29. With a 250 item, 1175 does not fit, and the width
                // becomes 1080 / 4.7 = 229.
                if (screenWidth > itemWidth * 4.7f) {  // 100% 사이즈를 4.7. 0.7이 보이게

                    // 남는 공간을 4.7로 나눈 값을 margin으로 사용
                    var margin = ((screenWidth - (itemWidth * 4.7f)).toInt() / 4.7f).toInt()
                    val layoutParams = ViewGroup.MarginLayoutParams(itemView.layoutParams)
                    layoutParams.marginStart = margin
                    itemView.layoutParams = layoutParams
                    // The listener receives the measured item width and the start margin just
                    // added.
                    listener.onOffsetChanged(itemWidth, margin)
                } else {
                    val layoutParams = ViewGroup.LayoutParams(itemView.layoutParams)
                    layoutParams.width = (screenWidth / 4.7f).toInt()
                    itemView.layoutParams = layoutParams
                }
            }
        }
    }
}
