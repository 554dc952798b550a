/*
 * Turns bound values into view state for layout data binding: most public functions are static
 * extensions on a view type that set visibility, text, color, margins, selection or an image
 * request. Image loads build an ImageRequestData and pass it to ImageLoader, and several URL-based
 * loaders share loadImageRequest, which shows the view and loads when the URL has text and hides
 * it otherwise. Color strings go through Color.parseColor, with a resource color or the previous
 * color kept when parsing fails. bindImageWithFallback pairs an image with a label found under the
 * same parent and switches between them from Glide's load callbacks. The object holds no fields.
 */
package app.binding.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import analytics2.AnalyticsLogger
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.applySelectionAlpha
import app.context.applySelectionState
import app.image.loadCroppedImage
import app.image.loadCroppedImageAlt
import app.image.setBoldText
import logging.Logger
import app.util2.AppUtils
import app.util2.CenterOption
import app.util2.ImageLoader
import app.util2.ImageRequestData
import app.util2.ImageScaleType
import app.util2.ResizeMode
import app.util2.ImageType
import app.util3.ConfigUtils
import app.util3.PriceFormatter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import net.sytador.common.data.models.module.SectionInfoItem
import net.sytador.common.domain.models.common.PointInfoViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.module.view.BeautyController
import net.sytador.common.module.view.FilterRelationView
import net.sytador.common.module.view.InfoFilterSortView
import net.sytador.common.module.view.InfoSortView
import net.sytador.common.module.view.RankingCategoryView
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.searchresult.SearchResultListener
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.data.models.module.SubMenu
import net.sytador.common.views.HeaderView
import net.sytador.common.views.PointInfoView
import net.sytador.common.views.SearchHeaderView

object BindingAdapters {

    /**
     * Builds one request carrying the bounds, placeholder and scale type, with isIosWebp forwarded
     * as isAdultProduct, then hands it to loadImageRequest, which loads only for a non-empty URL
     * and otherwise sets the view to GONE.
     */
    @JvmStatic
    fun ImageView.loadImageWithScale(
        imageUrl: String?,
        viewBounds: ResizeMode,
        isIosWebp: Boolean,
        placeHolder: CenterOption,
        imageScale: ImageScaleType
    ) {
        val requestData = ImageRequestData(
            imageView = this,
            url = imageUrl,
            isAdultProduct = isIosWebp,
            viewBound = viewBounds,
            placeHolder = placeHolder,
            imageScale = imageScale
        )

        loadImageRequest(this, imageUrl, requestData)
    }

    @JvmStatic
    fun ImageView.loadImageOrHide(imageUrl: String?, showImage: Boolean, viewBounds: ResizeMode) {
        // Either a missing URL or showImage false hides the view and returns before any request is
        // made.
        if (imageUrl.isNullOrEmpty() || !showImage) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // Loads with animate set to false and the given bounds; visibility was already decided
        // above.
        ImageLoader.loadImage(
            ImageRequestData(
                imageView = this,
                url = imageUrl,
                animate = false,
                viewBound = viewBounds
            )
        )
    }

    @JvmStatic
    fun ImageView.setImageResourceId(imageResourceId: Int) {
        setImageResource(imageResourceId)
    }

    @JvmStatic
    fun InfoSortView.setSortInfoItem(sortItem: SectionInfoItem?) {
        setItems(sortItem)
    }

    /**
     * Only toggleContentType 6 picks the first drawable; every other value, including 0 or a
     * negative one, picks the second.
     */
    @JvmStatic
    fun ImageButton.setToggleIcon(toggleContentType: Int) {
        setImageResource(
            if (toggleContentType == 6) 2131231852
            else 2131231855
        )
    }

    @JvmStatic
    fun View.setHeight(heightDp: Float) {
        // The float is truncated toward zero, so 48.9 becomes 48, and the existing params object
        // is changed in place.
        layoutParams.height = heightDp.toInt()
    }

    /**
     * Requires the layout params to be MarginLayoutParams, since the hard cast throws
     * ClassCastException otherwise; reassigning layoutParams afterwards makes the view request a
     * new layout so the margin takes effect.
     */
    @JvmStatic
    fun View.setMarginStart(marginStartDp: Float) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStartDp.toInt()
        layoutParams = params
    }

    /**
     * Start and end get the same truncated value, e.g. 16.5 becomes 16 on both sides; the same
     * cast precondition and reassignment apply.
     */
    @JvmStatic
    fun View.setHorizontalMargin(marginHorizontalDp: Float) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val margin = marginHorizontalDp.toInt()
        params.marginStart = margin
        params.marginEnd = margin
        layoutParams = params
    }

    @JvmStatic
    fun View.setStartAndTopMargin(marginDp: Float) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val margin = marginDp.toInt()
        params.marginStart = margin
        params.topMargin = margin
        layoutParams = params
    }

    @JvmStatic
    fun View.setTopMargin(topMarginDp: Float) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMarginDp.toInt()
        layoutParams = params
    }

    /**
     * A null or empty string uses the fallback resource color; otherwise Color.parseColor accepts
     * forms such as "#RRGGBB", "#AARRGGBB" or a known color name, and a string it rejects, such as
     * "blue2", throws and falls back to the same resource color.
     */
    @JvmStatic
    fun View.applyBackgroundColor(bgColor: String?) {
        when {
            bgColor.isNullOrEmpty() ->
                setBackgroundColor(ContextCompat.getColor(context, 2131099746))

            else ->
                runCatching { Color.parseColor(bgColor) }
                    .onSuccess { setBackgroundColor(it) }
                    .onFailure { setBackgroundColor(ContextCompat.getColor(context, 2131099746)) }
        }
    }

    /**
     * Every path sets a color, so empty or unparsable input falls back to one resource color
     * instead of keeping a color from a previous binding.
     */
    @JvmStatic
    fun TextView.applyTextColor(fontColor: String?) {
        when {
            fontColor.isNullOrEmpty() ->
                setTextColor(ContextCompat.getColor(context, 2131099722))

            else ->
                runCatching { Color.parseColor(fontColor) }
                    .onSuccess { setTextColor(it) }
                    .onFailure { setTextColor(ContextCompat.getColor(context, 2131099722)) }
        }
    }

    @JvmStatic
    fun TextView.setDecodedText(marketName: String?) {
        // If PriceFormatter.format throws, the raw input is shown instead, so a value it cannot
        // handle appears unformatted rather than failing the binding.
        runCatching { PriceFormatter.format(marketName) }
            .onSuccess { text = it }
            .onFailure { text = marketName }
    }

    @JvmStatic
    fun SearchHeaderView.setHeaderViewModel(searchViewModel: SearchViewModel) {
        setViewModel(searchViewModel)
    }

    @JvmStatic
    fun HeaderView.setHeaderTitleAndSubmenu(
        headerTitle: String?,
        titleMenu: List<SubMenu>?
    ) {
        // A null title leaves both title and submenu untouched; the submenu is only set together
        // with a title, and may itself be null.
        if (headerTitle != null) {
            setTitle(headerTitle)
            setSubmenu(titleMenu)
        }
    }

    @JvmStatic
    fun SearchHeaderView.setHeaderTitle(headerTitle: String?) {
        if (headerTitle != null) setTitle(headerTitle)
    }

    @JvmStatic
    fun PointInfoView.setPointInfo(pointInfoObject: PointInfoViewObject?) {
        setPointInfoViewObject(pointInfoObject)
    }

    @JvmStatic
    fun RankingCategoryView.setRankingCategory(
        moduleViewModel: ModuleViewModel,
        moduleViewListener: BeautyController?
    ) {
        bindData(moduleViewModel, moduleViewListener)
    }

    @JvmStatic
    fun TextView.setStatusText(statusCode: Int) {
        // Codes 1 and 2 select the two string resources; any other code keeps the current text,
        // and postInvalidate still schedules a redraw, which it may do from a non-UI thread.
        when (statusCode) {
            1 -> setText(2131886246)
            2 -> setText(2131886245)
        }
        postInvalidate()
    }

    @JvmStatic
    fun ImageView.setImageSelectedIfListed(
        selectGoodsList: List<String>?,
        goodsNo: String?
    ) {
        // Selection is an exact string match of goodsNo in the list; if either is null, the
        // previous isSelected value is kept, yet applySelectionState still runs on it.
        if (selectGoodsList != null && goodsNo != null) {
            isSelected = selectGoodsList.contains(goodsNo)
        }
        applySelectionState()
    }

    @JvmStatic
    fun TextView.setCategoryLabel(category: Int) {
        // Categories 0 to 6 each map to one string resource; values outside that range keep the
        // previous text.
        when (category) {
            0 -> setText(2131887255)
            1 -> setText(2131887258)
            2 -> setText(2131887259)
            3 -> setText(2131887256)
            4 -> setText(2131887260)
            5 -> setText(2131887261)
            6 -> setText(2131887262)
        }
        postInvalidate()
    }

    @JvmStatic
    fun TextView.applyTextColorSafe(fontColorText: String?) {
        // TextUtils.isEmpty treats null as empty, so both use the resource color; a string
        // Color.parseColor rejects is swallowed by the catch, leaving the current text color as it
        // was.
        try {
            when {
                TextUtils.isEmpty(fontColorText) ->
                    setTextColor(ContextCompat.getColor(context, 2131099653))

                else -> setTextColor(Color.parseColor(fontColorText))
            }
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun TextView.setTextWithColor(fontColorText: String?, contentText: String?) {
        // Empty or null content hides the view with GONE and skips the color; otherwise the text
        // is set before the color, and a bad color string keeps the previous color.
        if (TextUtils.isEmpty(contentText)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = contentText
            applyTextColorSafe(fontColorText)
        }
    }

    @JvmStatic
    fun TextView.setTextWithColorOrHide(fontColorText: String?, contentText: String?, viewGone: Boolean) {
        if (TextUtils.isEmpty(contentText)) {
            // With viewGone true the empty view becomes INVISIBLE and keeps its space in the
            // layout; with false it becomes GONE and collapses.
            if (viewGone) visibility = View.INVISIBLE else visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = contentText
            applyTextColorSafe(fontColorText)
        }
    }

    @JvmStatic
    fun TextView.setTextColorResource(backgroundColorSource: Int?) {
        try {
            // A null id falls back to the platform transparent color; an id that getColor cannot
            // resolve throws, which is logged and leaves the text color unchanged.
            setTextColor(ContextCompat.getColor(context, backgroundColorSource ?: android.R.color.transparent))
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    @JvmStatic
    fun TextView.setStrikeThrough(isStrikeThrough: Boolean) {
        // Only the strike-through bit is touched: OR sets it and AND with its inverse clears it,
        // so other flags survive, e.g. an underlined 0x08 becomes 0x18 and returns to 0x08.
        if (isStrikeThrough) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    @JvmStatic
    fun ImageView.setImageTint(tintColor: Int, tintMarketBg: Boolean) {
        // tintColor is a color int, not a resource id; setting the tint list to null drops the
        // tint, so the drawable shows its own colors.
        if (tintMarketBg) {
            imageTintList = ColorStateList.valueOf(tintColor)
        } else {
            imageTintList = null
        }
    }

    @JvmStatic
    fun TextView.setTextStyle(fontStyle: String?) {
        // A null typeface with a style makes TextView use the default family in that style; any
        // other string, including null, keeps the current typeface.
        when (fontStyle) {
            "bold" -> setTypeface(null, Typeface.BOLD)
            "italic" -> setTypeface(null, Typeface.ITALIC)
            "normal" -> setTypeface(null, Typeface.NORMAL)
        }
    }

    @JvmStatic
    fun ImageView.loadGoodsImage(
        fullSizeItem: NewGoodsViewObject?,
        hideSoldOut: Boolean
    ) {
        // hideSoldOut is forwarded as the isThumbnail argument; a null item leaves the view
        // showing whatever it had.
        if (fullSizeItem != null) {
            loadCroppedImage(
                fullSizeItem.imageUrl,
                fullSizeItem.isAdult,
                isThumbnail = hideSoldOut
            )
        }
    }

    @JvmStatic
    fun InfoSortView.setSortViewModel(viewModel: ModuleViewModel?) {
        if (viewModel != null) setViewModel(viewModel)
    }

    @JvmStatic
    fun ImageView.loadWishGoodsImage(likeItem: WishGoods?) {
        if (likeItem != null) {
            // Only an exact "Y" in adultYn or moveYn counts as true, so null or "y" gives false,
            // and a null URL is passed on as an empty string.
            val imageUrl = likeItem.imageUrl ?: ""
            val isAdult = (if (likeItem.adultYn == "Y") "Y" else "N") == "Y"
            val isMove = (if (likeItem.moveYn == "Y") "Y" else "N") == "Y"

            // Glide applies the transforms in the listed order, so the image is center-cropped
            // first and its corners are then rounded by 6 scaled through AppUtils.scaleDp; errors
            // show the NORMAL type's placeholder.
            val requestOptions = RequestOptions()
                .placeholder(ImageLoader.randomPlaceholder())
                .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
                .transform(
                    CenterCrop(),
                    RoundedCorners(AppUtils.scaleDp(context, 6f))
                )

            loadCroppedImageAlt(imageUrl, isAdult, isMove, requestOptions)
        }
    }

    @JvmStatic
    fun CheckBox.setCheckedIfListed(wishGoodsList: List<String>?, goodsNo: String?) {
        // Same matching rule as setImageSelectedIfListed but for isChecked: a null list or goodsNo
        // keeps the current checked state before applySelectionState runs.
        if (wishGoodsList != null && goodsNo != null) {
            isChecked = wishGoodsList.contains(goodsNo)
        }
        applySelectionState()
    }

    @JvmStatic
    fun ImageView.loadLorveTorImage(lorveTorData: LorveTorData?, isSubscribe: Boolean) {
        if (lorveTorData != null) {
            // Clearing the drawable first keeps the previous image from showing while the new one
            // loads; isSubscribe is forwarded as isThumbnail, and a null item leaves the view
            // untouched.
            setImageDrawable(null)
            loadCroppedImage(
                lorveTorData.imageUrl,
                lorveTorData.isAdult,
                isThumbnail = isSubscribe
            )
        }
    }

    @JvmStatic
    fun ImageButton.setButtonSelectedIfListed(wishGoodsList: List<String>?, goodsNo: String?) {
        if (wishGoodsList != null && goodsNo != null) {
            isSelected = wishGoodsList.contains(goodsNo)
        }
        applySelectionState()
    }

    @JvmStatic
    fun ImageView.loadImageIfNotEmpty(imageUrl: String?) {
        // A null URL changes nothing, not even visibility, while an empty URL hides the view;
        // loadImageRequest, by contrast, hides on both.
        if (imageUrl != null) {
            if (imageUrl.isNotEmpty()) {
                visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageRequestData(
                        imageView = this,
                        url = imageUrl,
                        context = context
                    )
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun ImageButton.setButtonSelectedWithAlpha(
        wishGoodsList: List<String>?,
        goodsNo: String?,
        useAlpha: Float
    ) {
        // isSelected follows the same list match, and applySelectionAlpha then receives useAlpha
        // whatever the match gave.
        if (wishGoodsList != null && goodsNo != null) {
            isSelected = wishGoodsList.contains(goodsNo)
        }
        applySelectionAlpha(useAlpha)
    }

    @JvmStatic
    fun ImageView.loadImageWithErrorStyle(
        imageUrl: String?,
        errorHolderStyle: ImageType
    ) {
        // Same visibility rules as loadImageIfNotEmpty; only the request options differ, built
        // from the given placeholder style.
        if (imageUrl != null) {
            if (imageUrl.isNotEmpty()) {
                visibility = View.VISIBLE
                ImageLoader.loadImage(
                    ImageRequestData(
                        imageView = this,
                        url = imageUrl,
                        context = context,
                        requestOptions = ImageLoader.createOptionsWithPlaceholder(errorHolderStyle)
                    )
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun toVisibility(isShowItem: Boolean): Int {
        // Maps false to GONE, never INVISIBLE, so a hidden item gives up its layout space.
        return if (isShowItem) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun ImageView.bindImageWithFallback(
        imageUrl: String?,
        darkImageUrl: String?,
        backupTextViewId: Int?,
        itemName: String?,
        itemFontColor: String?
    ) {
        val ctx = context
        // The dark URL wins only in dark mode and only when non-empty; otherwise the regular URL
        // is used even if empty. Example: dark mode with darkImageUrl "" and imageUrl "a.png"
        // picks "a.png".
        val selectedImageUrl =
            if (ConfigUtils.isDarkMode(ctx) && !darkImageUrl.isNullOrEmpty()) darkImageUrl else imageUrl

        if (!selectedImageUrl.isNullOrEmpty()) visibility = View.VISIBLE else visibility = View.GONE

        // The label is looked up by id in the parent's subtree, so it must sit under the same
        // parent; a null or 0 id, or a parent that is not a View, leaves no label.
        val backupView: TextView? =
            if (backupTextViewId != null && backupTextViewId != 0) {
                (parent as? View)?.findViewById(backupTextViewId)
            } else {
                null
            }

        if (selectedImageUrl != null && selectedImageUrl.isNotEmpty()) {
            // Returning true from onLoadFailed marks the failure as handled, so Glide does not set
            // an error drawable on the target; returning false from onResourceReady lets Glide
            // still put the drawable into the view.
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showFallbackText(backupView, this@bindImageWithFallback, itemName, itemFontColor)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    showImageHideLabel(this@bindImageWithFallback, backupView)
                    return false
                }
            }

            ImageLoader.loadImage(
                ImageRequestData(
                    imageView = this,
                    url = selectedImageUrl,
                    requestListener = listener
                )
            )
        } else {
            // With no usable URL the label is shown at once, without any request.
            showFallbackText(backupView, this, itemName, itemFontColor)
        }
    }

    @JvmStatic
    private fun showFallbackText(
        backupTextView: TextView?,
        imageView: ImageView,
        itemName: String?,
        itemFontColor: String?
    ) {
        // The image is hidden only when a label exists, so without one the ImageView keeps its
        // current visibility and nothing else happens.
        backupTextView?.let { imageView.visibility = View.GONE }
        backupTextView?.let { textView ->
            if (!itemName.isNullOrEmpty()) {
                textView.text = itemName
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }

            // A color string Color.parseColor rejects throws inside runCatching and leaves the
            // label's color unchanged; an empty one uses the resource color.
            runCatching {
                when {
                    TextUtils.isEmpty(itemFontColor) ->
                        textView.setTextColor(ContextCompat.getColor(textView.context, 2131099653))

                    else -> textView.setTextColor(Color.parseColor(itemFontColor))
                }
            }
        }
    }

    @JvmStatic
    private fun showImageHideLabel(imageView: ImageView, backupTextView: TextView?) {
        // Runs on a successful load and undoes an earlier fallback by showing the image and hiding
        // the label.
        imageView.visibility = View.VISIBLE
        backupTextView?.let { it.visibility = View.GONE }
    }

    @JvmStatic
    fun TextView.setAbsoluteSizeSpanText(underline: Float, frontText: String?, absoluteSpanText: String) {
        // Only the first occurrence of absoluteSpanText gets the size, truncated to whole pixels.
        // Example: frontText "Total 1,000" with absoluteSpanText "1,000" finds index 6 and spans 6
        // to 11; no match shows the plain text.
        if (!frontText.isNullOrEmpty()) {
            visibility = View.VISIBLE
            runCatching {
                val builder = SpannableStringBuilder(frontText)
                val index = frontText.indexOf(absoluteSpanText)
                // An empty absoluteSpanText is found at index 0, and the zero-length exclusive
                // span then throws; onFailure shows the plain text.
                if (index >= 0) {
                    builder.setSpan(
                        AbsoluteSizeSpan(underline.toInt()),
                        index,
                        index + absoluteSpanText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = builder
                } else {
                    text = frontText
                }
            }.onFailure { text = frontText }
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    fun View.setFixedWidthHeight(heightDp: Float) {
        // Width is always set to WRAP_CONTENT and only the height comes from the argument,
        // truncated, with the params changed in place.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = heightDp.toInt()
    }

    @JvmStatic
    fun View.setBackgroundResource(backgroundResource: Int?) {
        // A non-null id loads the drawable through ContextCompat; null clears the background.
        backgroundResource?.let {
            background = ContextCompat.getDrawable(context, backgroundResource)
        } ?: run {
            background = null
        }
    }

    @JvmStatic
    fun TextView.setTextWithEffect(isMarketBold: Boolean, text: String) {
        // The property is assigned through this.text because the parameter named text shadows it.
        if (isMarketBold) {
            setBoldText(text)
        } else {
            this.text = text
        }
    }

    @JvmStatic
    fun ImageView.setImageSelectedByList(
        moduleSelectGoodsList: List<String>?,
        goodsNo: String?
    ) {
        // Same matching rule as setImageSelectedIfListed: a null list or goodsNo keeps the current
        // selection before applySelectionState runs.
        if (moduleSelectGoodsList != null && goodsNo != null) {
            isSelected = moduleSelectGoodsList.contains(goodsNo)
        }
        applySelectionState()
    }

    @JvmStatic
    fun ImageButton.setButtonSelectedByList(
        moduleSelectGoodsList: List<String>?,
        goodsNo: String?
    ) {
        // Same rule for an ImageButton; a match sets isSelected and a miss clears it.
        if (moduleSelectGoodsList != null && goodsNo != null) {
            isSelected = moduleSelectGoodsList.contains(goodsNo)
        }
        applySelectionState()
    }

    @JvmStatic
    fun FilterRelationView.setFilterAnalytics(analyticsManagerMesh: AnalyticsLogger?) {
        setFilterAnalyticsManager(analyticsManagerMesh)
    }

    @JvmStatic
    fun InfoFilterSortView.setFilterInfoItem(sortItem: SectionInfoItem?) {
        setFilterInfoItem(sortItem)
    }

    @JvmStatic
    fun InfoFilterSortView.setFilterInterface(listener: SearchResultListener?) {
        setFilterInterface(listener)
    }

    @JvmStatic
    fun FilterRelationView.setRelationFilterItem(filterItem: SectionInfoItem?) {
        setFilterInfoItem(filterItem)
    }

    @JvmStatic
    fun InfoFilterSortView.setFilterViewModel(sortResultViewModel: SearchViewModel) {
        setFilterViewModel(sortResultViewModel)
    }

    @JvmStatic
    fun ImageView.loadImageSimple(imageUrl: String?) {
        // Only the URL is set, so every other request field keeps ImageRequestData's default.
        loadImageRequest(this, imageUrl, ImageRequestData(imageView = this, url = imageUrl))
    }

    @JvmStatic
    fun ImageView.loadImageWithErrorHolder(
        imageUrl: String?,
        errorHolderStyle: ImageType
    ) {
        // The placeholder options are built before the URL check but only used when the URL has
        // text.
        loadImageRequest(
            this,
            imageUrl,
            ImageRequestData(
                imageView = this,
                url = imageUrl,
                requestOptions = ImageLoader.createOptionsWithPlaceholder(errorHolderStyle)
            )
        )
    }

    /** Loads a sticker or label image sized by [viewBounds]; a null or empty URL hides the view. */
    @JvmStatic
    fun ImageView.loadScaledImage(imageUrl: String?, viewBounds: ResizeMode) {
        // Only the bounds are added to the defaults, with animation left at its default, unlike
        // loadImageWithBounds.
        loadImageRequest(this, imageUrl, ImageRequestData(imageView = this, url = imageUrl, viewBound = viewBounds))
    }

    /** Rounds the view's corners by [radiusPx] and clips its content to them. */
    @JvmStatic
    fun View.setCornerRadius(radiusPx: Float) {
        outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) {
                // The rectangle is read from the view's size each time the outline is queried, so
                // before the first layout width and height are 0 and the outline is empty.
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        // Without clipToOutline the outline would only shape the shadow; with it the drawn content
        // is clipped to the rounded rectangle.
        clipToOutline = true
    }

    @JvmStatic
    fun View.setElevation(elevationPx: Float) {
        // The shadow follows the view's outline, such as the rounded one from setCornerRadius.
        elevation = elevationPx
    }

    @JvmStatic
    fun View.setLayoutWidth(widthPx: Float) {
        // requestLayout is needed because editing the params field in place does not itself
        // schedule a layout pass; 120.6 becomes 120.
        layoutParams.width = widthPx.toInt()
        requestLayout()
    }

    @JvmStatic
    fun View.setLayoutHeight(heightPx: Float) {
        layoutParams.height = heightPx.toInt()
        requestLayout()
    }

    /** The same margin on every side; a view outside a margin layout keeps its place. */
    @JvmStatic
    fun View.setMargin(marginPx: Float) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Truncated once and applied to all four sides, so 8.9 gives 8 on each.
            val margin = marginPx.toInt()
            it.setMargins(margin, margin, margin, margin)
            requestLayout()
        }
    }

    /** A price with grouped digits and the currency unit; no price leaves the text empty. */
    @JvmStatic
    fun TextView.setPrice(price: String?) {
        text = PriceFormatter.formatPrice(price)
    }

    /** The label sticker and its price text in one line; the view is hidden when both are empty. */
    @JvmStatic
    @JvmOverloads
    fun TextView.setPrLabel(sticker: String?, priceText: String?, enabled: Boolean = true) {
        // Null and empty parts are dropped before joining with one space: "NEW" and null give
        // "NEW", "NEW" and "10%" give "NEW 10%"; @JvmOverloads also gives Java callers a
        // two-argument form with enabled true.
        val label = listOf(sticker, priceText).filterNot { it.isNullOrEmpty() }.joinToString(" ")
        visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
        text = label
        isEnabled = enabled
    }

    /**
     * Callers build requestData before this check, so it exists even for an empty URL but is
     * submitted only when the URL has text.
     */
    private fun loadImageRequest(imageView: ImageView, imageUrl: String?, requestData: ImageRequestData) {
        if (!imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            ImageLoader.loadImage(requestData)
        } else {
            imageView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun ImageView.loadImageWithBounds(imageUrl: String?, viewBounds: ResizeMode) {
        // Loads without animation and with the given bounds; unlike loadImageOrHide there is no
        // separate show flag.
        loadImageRequest(
            this,
            imageUrl,
            ImageRequestData(imageView = this, url = imageUrl, animate = false, viewBound = viewBounds)
        )
    }
}
