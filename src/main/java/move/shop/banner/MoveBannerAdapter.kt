/*
 * Supplies the rows of a horizontal shop banner list and wraps positions so that, in infinite
 * mode, a short list of PelraDorData can scroll without end. onCreateViewHolder sizes each row
 * from the screen width on tablets or from the fixed itemWidth otherwise. onBindViewHolder goes
 * through bindItem and getShopItem to the holder's bindShop, which loads both images, picks a
 * coupon style and sets the data-binding variable. Clicks on a row or on its left box read that
 * bound variable and report it to onClickItem with true or false. Recycling releases the thumbnail
 * image through the holder.
 */
package move.shop.banner

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.R
import app.context.ContextUtils
import app.databinding.PelraDorItemBinding4
import app.recycler.base.BindingViewHolder
import app.recycler.base.ReplaceableItemAdapter
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageType
import app.util3.ConfigUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.move.domain.models.PelraDorData

/**
 * itemLayoutRes must inflate to a PelraDorItemBinding4 layout, because the holder casts its
 * binding to that type. itemWidth is used only on phones and only when it is positive; otherwise
 * the layout's own width stays.
 */
class MoveBannerAdapter internal constructor(
    private val itemLayoutRes: Int,
    private val itemWidth: Int,
    private val infiniteScroll: Boolean = true,
    private val onClickItem: (Boolean, PelraDorData) -> Unit
) :
    ReplaceableItemAdapter() {

    // Positions wrap around the real data so the list can scroll endlessly
    fun getShopItem(position: Int): PelraDorData {
        // Requires a non-empty list. Example: with 3 shops, position 7 maps to item 1. A null item
        // falls back to an empty PelraDorData.
        val shopData = getItem(position % getSize()) as PelraDorData?
        return shopData ?: PelraDorData()
    }

    /**
     * Passes the raw adapter position, which can be very large, and getShopItem reduces it to a
     * data index.
     */
    fun bindItem(holder: BindingViewHolder, i: Int) {
        holder.bindData(getShopItem(i))
    }

    override fun getItemCount(): Int {
        // In infinite mode with data the list reports Integer.MAX_VALUE rows, and getShopItem
        // wraps each position onto the real data.
        return if (infiniteScroll && getSize() > 0) Integer.MAX_VALUE else super.getItemCount()
    }

    /**
     * Tablets always take the computed width, even when itemWidth is set. adjustItemWidth changes
     * nothing if the row's layout params are not margin params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveBannerItemViewHolder {
        return MoveBannerItemViewHolder(itemLayoutRes, parent, onClickItem)
                .also {
                    if (ConfigUtils.isTablet(parent.context))
                        adjustItemWidth(it, parent)
                    else if (itemWidth > 0)
                        it.itemView.layoutParams.width = itemWidth
                }
    }

    /**
     * Subtracts the scaled margin five times from the screen width and divides the rest by 4.1.
     * Example: a 1080 px screen with a scaled margin of 20 gives (1080 − 100) / 4.1 = 239.02,
     * truncated to 239 px.
     */
    private fun calcItemWidth(
        context: Context,
        margin: Float
    ): Int {
        val size = Point()
        // The context must unwrap to an Activity, or this cast throws ClassCastException.
        val defaultDisplay = (ContextUtils.unwrapContext(context) as Activity).windowManager.defaultDisplay
        defaultDisplay.getSize(size)
        return (((size.x - AppUtils.scaleDp(context, margin) * 5) / 4.1f) as Float).toInt()
    }

    private fun adjustItemWidth(holder: MoveBannerItemViewHolder, group: ViewGroup) {
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            holder.itemView.layoutParams.width =
                calcItemWidth(group.context, it.marginStart.toFloat())

        }
    }

    /**
     * Routes through recycleItem so the base adapter's recycling runs first and the holder's image
     * release follows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleItem(
            holder as BindingViewHolder
        )
    }

    fun recycleItem(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        holder.releaseOnRecycled()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    /**
     * The Triple holds, in order, the background for leftBox, the text colour for priceView and
     * the tint for icon.
     */
    private fun applyBadgeStyle(itemBinding: PelraDorItemBinding4, style: Triple<Drawable?, Int, ColorStateList>) {
        itemBinding.leftBox.background = style.first
        itemBinding.priceView.setTextColor(style.second)
        itemBinding.icon.imageTintList = style.third
    }

    inner class MoveBannerItemViewHolder(
        layoutRes: Int,
        parent: ViewGroup,
        private val onClickItem: (Boolean, PelraDorData) -> Unit
    ) :
        BindingViewHolder(layoutRes, parent) {
        /**
         * Both styles are built once per holder from the row's context and reused for every bind.
         */
        private val selectedStyle = Triple(
            ContextCompat.getDrawable((binding as PelraDorItemBinding4).root.context, R.drawable.bg_selected_9999),
            ContextCompat.getColor(binding.root.context, R.color.duplex_red),
            ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.duplex_red)
            )
        )
        private val normalStyle = Triple(
            ContextCompat.getDrawable((binding as PelraDorItemBinding4).getRoot().getContext(), R.drawable.bg_deselected_9999),
            ContextCompat.getColor(binding.root.context, R.color.text_block),
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.text_block
                )
            )
        )

        override fun bindData(o: Any?) {
            bindShop(o as PelraDorData)
        }

        fun bindShop(item: PelraDorData) {
            val binding = (binding as PelraDorItemBinding4)
            ImageLoader.loadImage(
                ImageRequestData(
                    imageView = binding.thumbnail,
                    url = item.shopEventImageUrl,
                    context = binding.thumbnail.context,
                    requestOptions = ImageLoader.createOptionsWithPlaceholder(ImageType.BANNER)
                )
            )

            // Loads the icon into binding.banner as a circle. A transparent shape stands in while
            // loading, on error and for a null URL.
            Glide
                .with(binding.banner)
                .load(item.iconUrl)
                .placeholder(R.drawable.shape_transparent9)
                .error(R.drawable.shape_transparent9)
                .fallback(R.drawable.shape_transparent9)
                .circleCrop()
                .listener(object : RequestListener<Drawable> {
                    // Hides the icon view when the load fails. Returning false leaves Glide to
                    // show its error drawable as usual.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.banner.visibility = View.GONE
                        return false
                    }

                    // Makes the view visible again, because a recycled holder may still have it
                    // hidden from an earlier failed load.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.banner.visibility = View.VISIBLE
                        return false
                    }
                })
                .skipMemoryCache(false)
                .diskCacheStrategy(ImageLoader.defaultCache)
                .into(binding.banner)

            // The selected style is used only when shopCouponInfo exists and hasCoupon() is true.
            // A null info gives the normal style and an empty price text.
            applyBadgeStyle(binding, if (item.shopCouponInfo?.hasCoupon() == true) selectedStyle else normalStyle)
            binding.priceView.text = item.shopCouponInfo?.text ?: ""
            // executePendingBindings applies shopData at once, so the click listeners set in init
            // read this item and not the previous one.
            binding.setVariable(BR.shopData, item)
            binding.executePendingBindings()
        }

        override fun releaseOnRecycled() {
            super.releaseOnRecycled()
            ImageLoader.clearImage(
                (binding as PelraDorItemBinding4).thumbnail
            )
        }

        /**
         * The listeners are set once per holder and read shopData at click time, so they follow
         * each new bind. A tap before any bind does nothing, because shopData is still null. A tap
         * on the row reports true, and a tap on leftBox reports false.
         */
        init {
            val itemBinding = binding as PelraDorItemBinding4
            itemBinding.root.setOnClickListener { _: View? ->
                itemBinding.shopData?.let {
                    onClickItem.invoke(true, it)
                }
            }

            itemBinding.leftBox.setOnClickListener { _: View? ->
                itemBinding.shopData?.let {
                    onClickItem.invoke(false, it)
                }
            }
        }
    }
}
