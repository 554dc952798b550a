/*
 * Renders one coupon row from a CouponDownloadData entry and routes its clicks back to the
 * WebviewCouponFragment. Instances come only from the companion create, which inflates the binding
 * without attaching it to the parent. Each bind picks one of three looks from downloadYn, recolors
 * the existing drawable backgrounds, text and thumbnail, then rewires the row and info listeners.
 * A row click reports selection and analytics to the fragment, while an info click is wrapped as a
 * WebviewCouponEvent and passed to the fragment's onEvent.
 */
package net.sytador.common.newweb.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CouponDownloadBinding
import input.KeyboardUtils.runSafely
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageType
import app.util2.UiEventType

class CouponViewHolder private constructor(private val binding: CouponDownloadBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object CouponViewHolderFactory {
        fun create(parent: ViewGroup): CouponViewHolder = CouponViewHolder(
            CouponDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private val rootView: View = binding.root

    /**
     * Built once per holder, so the placeholder picked here stays the same across every rebind of
     * this holder; failed loads show the NORMAL-type placeholder.
     */
    private val imageOptions: ImageRequestOptions = ImageRequestOptions().placeholder(ImageLoader.randomPlaceholder())
            .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))


    /**
     * Only a case-insensitive "y" entry reacts. A null eventId is passed as an empty string, and
     * the position is read at click time, so it can be RecyclerView.NO_POSITION if the row is no
     * longer bound.
     */
    private fun onDownloadClick(item: CouponDownloadData, webviewCouponFragment: WebviewCouponFragment, holder: CouponViewHolder, context: Context, view: View) {
        if ("y".equals(item.downloadYn, true)) {
            val couponType = item.couponType ?: ""
            webviewCouponFragment.setCouponSelection(item.eventId ?: "", holder.bindingAdapterPosition, couponType)
            // The label is the resource string with couponType appended, so a null couponType
            // leaves the bare resource string.
            webviewCouponFragment.trackEvent(context, "common_action",
                    context.getString(R.string.google_analytics_event_gco_msg) + couponType)
        }
    }

    private fun onTooltipClick(item: CouponDownloadData, holder: CouponViewHolder, webviewCouponFragment: WebviewCouponFragment, view: View) {
        // Sends a SHOW_TIPS click event carrying the entry and this row's infoLayout.
        val eventDto = WebviewCouponEventDTO(CouponTipType.SHOW_TIPS, item, holder.binding.infoLayout)
        webviewCouponFragment.onEvent(WebviewCouponEvent(UiEventType.CLICK, eventDto))
    }

    fun bind(item: CouponDownloadData, webviewCouponFragment: WebviewCouponFragment) {
        val context = rootView.context

        binding.run {
            // Hands the entry to the layout's binding variable; the styling below is set directly
            // on the views.
            couponData = item
            runSafely {
                // downloadYn picks the state case-insensitively. "y" uses server colors with white
                // fallbacks. "c" and every other value, null included, share the grey stroke,
                // green text and fixed row color, and differ only in thumbnail and title.
                if ("y".equals(item.downloadYn, true)) {
                    titleText.text = context.getString(R.string.coupon_title)

                    if (AppUtils.isNotEmpty(item.badgeBorderColor)) {
                        // The cast requires rootFrame's background to be a GradientDrawable, which
                        // is changed in place with a 1 px stroke. Color.parseColor throws on a
                        // string it cannot parse, such as one missing the leading #.
                        rootFrame.background = (rootFrame.background as GradientDrawable).apply { setStroke(1, Color.parseColor(item.badgeBorderColor)) }
                    } else {
                        rootFrame.background = (rootFrame.background as GradientDrawable).apply { setStroke(1, ContextCompat.getColor(context, R.color.material_white_100)) }
                    }

                    if (AppUtils.isNotEmpty(item.badgeColor)) {
                        useText.setTextColor(Color.parseColor(item.badgeColor))
                    } else {
                        useText.setTextColor(ContextCompat.getColor(context, R.color.material_white_100))
                    }

                    if (AppUtils.isNotEmpty(item.downloadImgUrl)) {
                        ImageLoader.loadInto(context, item.downloadImgUrl, thumbnailImage, imageOptions)
                    } else {
                        thumbnailImage.setImageResource(R.drawable.coupon_ticket_img_blue)
                    }

                    applyTextColor(ContextCompat.getColor(context, R.color.bkg_card_main))

                    if (AppUtils.isNotEmpty(item.downloadBackgroundColor)) {
                        rowLayout.background = (rowLayout.background as GradientDrawable).apply { setColor(Color.parseColor(item.downloadBackgroundColor)) }
                    } else {
                        rowLayout.background = (rowLayout.background as GradientDrawable).apply { setColor(ContextCompat.getColor(context, R.color.material_white_100)) }
                    }
                } else if ("c".equals(item.downloadYn, true)) {
                    rootFrame.background = (rootFrame.background as GradientDrawable).apply { setStroke(1, ContextCompat.getColor(context, R.color.bkg_card_main_50)) }
                    useText.setTextColor(ContextCompat.getColor(context, R.color.material_green_100))

                    // Unlike the final branch, a "c" entry still prefers its server image.
                    if (AppUtils.isNotEmpty(item.downloadImgUrl)) {
                        ImageLoader.loadInto(context, item.downloadImgUrl, thumbnailImage, imageOptions)
                    } else {
                        thumbnailImage.setImageResource(R.drawable.coupon_ticket_img_full)
                    }

                    titleText.text = context.getString(R.string.coupon_title_0)
                    applyTextColor(ContextCompat.getColor(context, R.color.material_green_100))

                    rowLayout.background = (rowLayout.background as GradientDrawable).apply { setColor(ContextCompat.getColor(context, R.color.coupon_already_get_bg)) }
                } else {
                    rootFrame.background = (rootFrame.background as GradientDrawable).apply { setStroke(1, ContextCompat.getColor(context, R.color.bkg_card_main_50)) }
                    useText.setTextColor(ContextCompat.getColor(context, R.color.material_green_100))

                    thumbnailImage.setImageResource(R.drawable.coupon_ticket_img_full)
                    titleText.text = context.getString(R.string.coupon_title_full)

                    applyTextColor(ContextCompat.getColor(context, R.color.material_green_100))

                    rowLayout.background = (rowLayout.background as GradientDrawable).apply { setColor(ContextCompat.getColor(context, R.color.coupon_already_get_bg)) }
                }
            }
            // Listeners are reassigned on every bind because holders are recycled; the lambda
            // captures this item, so a recycled row never fires for a previous entry.
            rowLayout.setOnClickListener { button -> onDownloadClick(item, webviewCouponFragment, this@CouponViewHolder, context, button) }

            // Clearing the listener when there is no tooltip text keeps a recycled row from
            // opening an earlier entry's tip.
            if (!item.couponTooltip.isNullOrEmpty()) {
                infoLayout.setOnClickListener { button -> onTooltipClick(item, this@CouponViewHolder, webviewCouponFragment, button) }
            } else {
                infoLayout.setOnClickListener(null)
            }
        }
    }

    /**
     * Price and title always get the same color.
     */
    private fun applyTextColor(textColor: Int) {
        runSafely {
            binding.priceText.setTextColor(textColor)
            binding.titleText.setTextColor(textColor)
        }
    }

}
