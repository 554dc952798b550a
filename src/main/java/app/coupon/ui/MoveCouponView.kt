/*
 * Renders a horizontal strip of coupon cards and opens three coupon dialogs through showAlertBox.
 * CouponListContainer hands each MoveCouponData to CouponView. CouponView stacks CouponLogo above
 * a bottom bar whose color, text and icon depend on the expired, downloaded and cart flags. Taps
 * on an enabled bar reach the caller through onClick, and scrolling to the end calls onLoadMore.
 * The phone confirmation dialog keeps its own remembered state and runs in two steps: it sends the
 * number through onSMSConfirm, then, once that succeeds, sends the typed code through onCallback.
 * DialogTextField, the generic dropdown and inputBorder give the dialogs one shared input style.
 */
package app.coupon.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import compose.extension.applyIf
import compose.extension.nestedScrollConnection
import modifiers.clickableIf
import net.sytador.common.R
import net.sytador.common.data.models.MobileNation
import net.sytador.common.domain.models.MoveCouponData
import app.ui.theme.AppLocals.LocalExtendColors as LocalColors
import app.ui.theme.AppLocals.LocalExtendDimensions as LocalDimensions
import app.ui.theme.AppLocals.LocalExtendTypography as LocalTypographies
import app.ui.theme.CornerShapes.shape8
import app.point.loadGlideImageFromUrl
import app.point.showAlertBox

/**
 * The caller owns the coupon list, the header total and the loading flag, and must append the next
 * page and clear isMoreCouponLoading in response to onLoadMore. The default listState is
 * remembered at this call site; passing one in lets the caller read or drive the scroll position.
 */
@Composable
fun CouponListContainer(
    couponList: List<MoveCouponData>,
    total: Int,
    isMoreCouponLoading: Boolean,
    listState: LazyListState = rememberLazyListState(),
    onClick: (data: MoveCouponData) -> Unit,
    onLoadMore: () -> Unit
) {
    val dimensions = LocalDimensions.current
    val colors = LocalColors.current
    val typography = LocalTypographies.current

    // Requests the next page once the last item becomes visible
    LaunchedEffect(listState) {
        // snapshotFlow re-reads layoutInfo after layout changes and emits the index of the last
        // visible item, skipping values equal to the previous one. With 10 coupons, item 9
        // becoming visible emits 9, which meets totalItemsCount - 1 = 9. An empty list has no
        // visible items, so lastOrNull yields null and nothing is requested.
        snapshotFlow {
            listState.layoutInfo
                .visibleItemsInfo
                .lastOrNull()?.index
        }.catch {

        }.collect { lastVisibleIndex ->
            if (lastVisibleIndex != null && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1) {
                // isMoreCouponLoading is not consulted here, so onLoadMore runs for every new
                // qualifying index and must itself ignore requests while a page is already
                // loading.
                onLoadMore.invoke()
            }
        }
    }

    // The top padding and the spacedBy gap both use listSpacing, so the header sits one gap below
    // the top and one gap above the row.
    Column(
        modifier = Modifier
            .nestedScrollConnection(listState)
            .fillMaxWidth()
            .background(colors.colorResource(R.color.white))
            .padding(top = dimensions.coupon.listSpacing)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(dimensions.coupon.listSpacing)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dimensions.coupon.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.large)
        ) {
            Text(
                text = stringResource(R.string.most_coupon_title),
                color = colors.colorResource(R.color.list_country_title_text),
                style = typography.bodyStyles.normal.body1Style170
            )
            // total comes from the caller and is independent of couponList.size, so it can show
            // the full count while pages are still loading; 42 renders as (42) in bold.
            Text(
                text = "($total)",
                color = colors.colorResource(R.color.text_dark_gray),
                style = typography.bodyStyles.normal.body1Style170.copy(fontWeight = FontWeight.Bold)
            )
        }
        // The Box layers the spinner over the center of the row, so loading a page neither changes
        // the strip's height nor shifts the cards.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // contentPadding uses the same horizontalPadding as the header, so the first card
            // lines up under the title while cards can still scroll to the edge.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = dimensions.coupon.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.medium)
            ) {
                // Every card shares the same onClick, which receives the tapped item.
                items(couponList) {
                    CouponView(it, onClick)
                }
            }
            if (isMoreCouponLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The ColumnScope receiver lets the logo column take weight(1f) and fill whatever card height the
 * bottom bar leaves. isCartCoupon switches between a round shop logo that can open data.connectUrl
 * and an unclipped cart image with a fixed product label.
 */
@Composable
private fun ColumnScope.CouponLogo(
    data: MoveCouponData,
    isCartCoupon: Boolean
) {
    val context = LocalContext.current
    val dimensions = LocalDimensions.current
    val colors = LocalColors.current
    val typography = LocalTypographies.current
    // Shared by the clickable below, whose indication is null, so taps draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true once Glide reports the image ready, or immediately when there is no image URL,
    // and becomes false when a load fails. It controls the name overlay and, for cart coupons, the
    // round outline.
    var logoVisible by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .applyIf(data.connectUrl.isNotEmpty() && !isCartCoupon) {
                // Only non-cart coupons with a non-empty connectUrl are tappable here; the URL is
                // handed to whatever activity handles ACTION_VIEW for it.
                clickable(interactionSource, indication = null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.connectUrl)))
                }
            }
            .padding(dimensions.coupon.logoPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each value is assigned exactly once in the branch below. The cart branch uses a fixed
        // label and the coupon's own fontColor, parsed with R.color.text_black as the second
        // argument. The shop branch uses sellerShopName in a fixed color.
        val shopName: String
        val fontColor: Color

        if (isCartCoupon) {
            shopName = stringResource(R.string.shopping_info_product)
            fontColor = colors.parseColor(data.fontColor, R.color.text_black)
        } else {
            shopName = data.sellerShopName
            fontColor = colors.colorResource(R.color.coupon_shop_name_text)
        }

        // The square is logoSize wide and equally tall (aspect ratio 1); non-cart logos are
        // clipped to a circle here and again on the image itself.
        Box(
            modifier = Modifier
                .width(dimensions.coupon.logoSize)
                .aspectRatio(1f)
                .applyIf(!isCartCoupon) { clip(CircleShape) },
            contentAlignment = Alignment.Center
        ) {
            if (!TextUtils.isEmpty(data.shopImg)) {
                loadGlideImageFromUrl(
                    url = data.shopImg,
                    modifier = Modifier
                        .fillMaxSize()
                        .applyIf(!isCartCoupon) { clip(CircleShape) },
                ) {
                    // Non-cart images are circle-cropped by Glide as well as clipped by the
                    // modifier, so the bitmap itself is round; cart images keep their own shape.
                    val options = if (!isCartCoupon) {
                        ImageRequestOptions().circleCrop()
                    } else {
                        ImageRequestOptions()
                    }
                    it
                        .setRequestOptions(options)
                        .setRequestListener(object : RequestListener<Drawable> {
                            // Both callbacks return false, so Glide still delivers the result or
                            // error to its target; the listeners only update logoVisible.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                logoVisible = true
                                return false
                            }

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                logoVisible = false
                                return false
                            }
                        })
                }
            } else {
                // With no image URL the name text is shown in place of a picture.
                logoVisible = true
            }

            // Drawn after the image, so the name sits centered on top of it, wrapped to at most
            // two lines.
            if (logoVisible) {
                Text(
                    text = shopName,
                    modifier = Modifier.padding(horizontal = dimensions.spacing.extraLarge),
                    color = colors.colorResource(R.color.coupon_shop_name_text),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = typography.bodyStyles.normal.body3Style170
                )
            }

            // Non-cart logos always get the circular outline; a cart logo gets it only while
            // logoVisible is true.
            if (logoVisible || !isCartCoupon) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(
                            BorderStroke(dimensions.strokeWidth, colors.colorResource(R.color.list_country_title_text)),
                            CircleShape
                        )
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensions.spacing.large))
        // A second copy of the name sits below the logo on one ellipsized line, bold only for cart
        // coupons.
        Text(
            text = shopName,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            color = fontColor,
            fontWeight = if (isCartCoupon) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.bodyStyles.normal.body2Style170
        )
    }
}

/**
 * The card has a fixed size: the logo area takes whatever height remains, and the bottom bar has
 * bottomBarHeight. Only the bottom bar reports taps to onClick, and only when item.isEnabled; the
 * link tap on the logo is handled inside CouponLogo.
 */
@Composable
fun CouponView(
    item: MoveCouponData,
    onClick: (data: MoveCouponData) -> Unit
) {
    val dimensions = LocalDimensions.current
    val colors = LocalColors.current
    val typography = LocalTypographies.current
    val isCartCoupon = item.isCartCoupon
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .size(dimensions.coupon.cardSize)
            .clip(shape8)
    ) {
        // The outline is its own full-size layer, drawn before the content column; both are
        // clipped to shape8.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    BorderStroke(
                        dimensions.strokeWidth,
                        colors.colorResource(R.color.coupon_layer_stroke)
                    ),
                    shape8
                )
        )
        Column(
            modifier = Modifier
                .size(dimensions.coupon.cardSize)
                .clip(shape8)
        ) {
            CouponLogo(item, isCartCoupon)

            // Downloaded or expired takes precedence, then cart, then the coupon's downloadColor.
            // A cart coupon that is already downloaded therefore gets coupon_downloaded_color, not
            // coupon_cart_bottom_bg.
            val downloadBgColor = if (item.isDownloaded || item.isExpired) {
                colors.colorResource(R.color.coupon_downloaded_color)
            } else if (isCartCoupon) {
                colors.colorResource(R.color.coupon_cart_bottom_bg)
            } else {
                colors.parseColor(item.downloadColor)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensions.coupon.bottomBarHeight)
                    .applyIf(item.isEnabled) {
                        // The clickable comes before the background and padding, so the whole bar,
                        // padding included, is the tap target; a disabled item gets no click
                        // handling at all.
                        clickable(interactionSource, indication = null) {
                            onClick.invoke(item)
                        }
                    }
                    .background(downloadBgColor)
                    .padding(start = dimensions.spacing.small, end = dimensions.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Expired takes precedence over downloaded: an expired coupon shows couponCnt
                // immediately followed by the coupon_count_info text, with no space, even if it
                // was downloaded.
                if (item.isExpired) {
                    Text(
                        text = "${item.couponCnt}${stringResource(R.string.coupon_count_info)}",
                        modifier = Modifier.weight(1f),
                        color = colors.colorResource(R.color.text_dark_gray),
                        style = typography.bodyStyles.normal.body2Style170.copy(fontWeight = FontWeight.Bold)
                    )
                } else {
                    if (item.isDownloaded) {
                        Text(
                            text = stringResource(
                                if (isCartCoupon) R.string.coupon_downloaded_cart_label else R.string.coupon_downloaded_label
                            ),
                            modifier = Modifier.weight(1f),
                            color = colors.colorResource(R.color.text_dark_gray),
                            style = typography.bodyStyles.normal.body2Style170.copy(fontWeight = FontWeight.Bold)
                        )
                    } else {
                        // For a coupon not yet downloaded, the text is coupon_save_name, a space,
                        // then costValue exactly as given.
                        Text(
                            text = stringResource(R.string.coupon_save_name) + " " + item.costValue,
                            modifier = Modifier.weight(1f),
                            color = colors.colorResource(R.color.product_sub_cost_color),
                            style = typography.bodyStyles.normal.body2Style170.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
                // The icon depends on isDownloaded alone: a check when downloaded, an arrow
                // otherwise. It is tinted gray when expired or downloaded, so an expired coupon
                // that was never downloaded shows a gray arrow.
                Image(
                    painter = painterResource(
                        if (!item.isDownloaded) R.drawable.icon_round_coupon_arrow else R.drawable.icon_round_check
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(dimensions.coupon.iconSize),
                    colorFilter = if (item.isExpired || item.isDownloaded) {
                        ColorFilter.tint(colors.colorResource(R.color.text_dark_gray))
                    } else null
                )
            }
        }
    }
}

/**
 * A single-line BasicTextField with the shared inputBorder and a minimum height of input.height.
 * All its state lives in the caller, which must store the new value from onValueChangeListener for
 * the text to change.
 */
@Composable
private fun DialogTextField(
    modifier: Modifier,
    value: TextFieldValue,
    enabled: Boolean = true,
    options: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChangeListener: (TextFieldValue) -> Unit,
) {
    val colors = LocalColors.current
    val dimensions = LocalDimensions.current
    val typography = LocalTypographies.current

    BasicTextField(
        value = value,
        onValueChange = onValueChangeListener,
        modifier = modifier
            .inputBorder()
            .defaultMinSize(minHeight = dimensions.input.height),
        enabled = enabled,
        textStyle = typography.bodyStyles.normal.body2Style170.copy(color = colors.material.primary),
        keyboardOptions = options,
        singleLine = true,
        visualTransformation = visualTransformation,
        decorationBox = {
            Box(
                contentAlignment = Alignment.CenterStart, modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensions.input.contentPadding)
            ) {
                // The inner text field must be placed exactly once inside decorationBox; here it
                // is start-aligned inside contentPadding.
                it.invoke()
            }
        })
}

/**
 * Generic over the item type so one menu serves both MobileNation values and area-code strings;
 * itemLabel turns each item into its displayed text.
 */
@Composable
private fun <T> MobileConfirmDialogDropdownMenu(
    expanded: Boolean,
    items: Array<T>,
    itemLabel: (T) -> String,
    onItemClick: (T) -> Unit,
    onDismiss: () -> Unit
) {
    val colors = LocalColors.current
    val typography = LocalTypographies.current
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .background(color = colors.material.surface)
    ) {
        // A divider goes between items, never before the first, so n items get n - 1 dividers.
        items.forEachIndexed { index, item ->
            if (index != 0) {
                Divider()
            }
            // Selecting an item reports it and then calls onDismiss, so callers clear their
            // expanded flag in one place.
            DropdownMenuItem(onClick = {
                onItemClick.invoke(item)
                onDismiss.invoke()
            }) {
                Text(
                    text = itemLabel.invoke(item),
                    color = colors.material.primary,
                    style = typography.bodyStyles.normal.body2Style170
                )
            }
        }
    }
}

/**
 * Each callback reports back through onResult, and only true moves the dialog forward. The number
 * goes out as four strings: the nation's countryCodeValue, the chosen area code and the two typed
 * parts. onCallback receives the typed code first, then those same four strings. On false nothing
 * changes, so the user can try again.
 */
fun showCouponMobileConfirmDialog(
    context: Context?,
    rootView: View,
    onSMSConfirm: (countryCode: String, hpNo1: String, hpNo2: String, hpNo3: String, onResult: (Boolean) -> Unit) -> Unit,
    onCallback: (validateCode: String, countryCode: String, hpNo1: String, hpNo2: String, hpNo3: String, onResult: (Boolean) -> Unit) -> Unit,
    statusBarColor: Int? = null,
    onDismiss: () -> Unit = {},
) {
    showAlertBox(
        context = context,
        rootView = rootView,
        onDismiss = onDismiss,
        title = R.string.coupon_mobile_confirm_title,
        content = R.string.coupon_mobile_confirm_message,
        statusBarColor = statusBarColor,
        textAlignment = TextAlign.Start,
    ) { dismiss ->
        val colors = LocalColors.current
        val dimensions = LocalDimensions.current
        val typography = LocalTypographies.current
        val coroutineScope = rememberCoroutineScope()

        // first() throws on an empty array or list, so MobileNation needs at least one value and
        // every nation needs at least one area code.
        val mobileNations: Array<MobileNation> = MobileNation.values()
        val mobileNation: MutableState<MobileNation> = remember {
            mutableStateOf(mobileNations.first())
        }

        // countryCode holds the selected entry of the current nation's areaCodes, not the nation's
        // countryCode label; it starts at that nation's first entry.
        val countryCode: MutableState<String> =
            remember { mutableStateOf(mobileNation.value.areaCodes.first()) }
        // name and number hold the two typed number parts, and errorMessage holds the typed
        // verification code; all three start empty.
        val name: MutableState<TextFieldValue> =
            remember { mutableStateOf(TextFieldValue(text = "")) }
        val number: MutableState<TextFieldValue> =
            remember { mutableStateOf(TextFieldValue(text = "")) }
        val errorMessage: MutableState<TextFieldValue> =
            remember { mutableStateOf(TextFieldValue(text = "")) }

        // isNationConfirm starts true and unlocks the nation menu, area code and number inputs.
        // isNameConfirm becomes true after a successful SMS request and unlocks the code field and
        // confirm button. The two flip together and are not reset anywhere in the dialog.
        val isDisplayDropdown: MutableState<Boolean> = remember { mutableStateOf(false) }
        val requestNumberConfirm: MutableState<Boolean> = remember { mutableStateOf(false) }
        val isNationConfirm: MutableState<Boolean> = remember { mutableStateOf(true) }
        val isNameConfirm: MutableState<Boolean> = remember { mutableStateOf(false) }
        // Attached to the code field so focus can move there once the SMS request succeeds.
        val focusRequester = remember { FocusRequester() }
        val textInputService = LocalTextInputService.current

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // clickableIf opens the nation menu only while step one is active.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensions.input.height)
                    .clickableIf(isNationConfirm.value) {
                        isDisplayDropdown.value = true
                    }
                    .inputBorder(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = mobileNation.value.countryCode,
                    modifier = Modifier
                        .weight(1f)
                        .padding(dimensions.input.contentPadding),
                    color = colors.material.primary,
                    style = typography.bodyStyles.normal.body2Style170,
                )
                Image(
                    painter = painterResource(R.drawable.icon_dropdown_arrow),
                    contentDescription = "",
                    modifier = Modifier.padding(dimensions.input.iconPadding)
                )
                // Picking a nation also resets the area code to that nation's first entry, so the
                // area code always belongs to the nation shown.
                MobileConfirmDialogDropdownMenu(
                    expanded = isDisplayDropdown.value,
                    items = mobileNations,
                    itemLabel = { it.countryCode },
                    onItemClick = {
                        mobileNation.value = it
                        countryCode.value = it.areaCodes.first()
                    },
                    onDismiss = {
                        isDisplayDropdown.value = false
                    }
                )
            }
            // This Box anchors the area-code menu, so it opens over the row of number inputs.
            Box {
                Row(
                    modifier = Modifier.height(dimensions.input.height),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.extraSmall)
                ) {
                    // Tapping the area-code cell sets requestNumberConfirm, which expands the menu
                    // declared below; this too only works during step one.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickableIf(isNationConfirm.value) {
                                requestNumberConfirm.value = true
                            }
                            .inputBorder(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = countryCode.value,
                            modifier = Modifier
                                .weight(1f)
                                .padding(dimensions.input.contentPadding),
                            color = colors.material.primary,
                            style = typography.bodyStyles.normal.body2Style170,
                        )
                        Image(
                            painter = painterResource(R.drawable.icon_dropdown_arrow),
                            contentDescription = "",
                            modifier = Modifier.padding(dimensions.input.iconPadding)
                        )
                    }
                    // Both number parts use a numeric keyboard and lock once the SMS request
                    // succeeds, so step two checks the same number that step one sent.
                    DialogTextField(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        value = name.value,
                        enabled = isNationConfirm.value,
                        options = KeyboardOptions(keyboardType = KeyboardType.Number),
                        onValueChangeListener = {
                            name.value = it
                        }
                    )
                    DialogTextField(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        value = number.value,
                        enabled = isNationConfirm.value,
                        options = KeyboardOptions(keyboardType = KeyboardType.Number),
                        onValueChangeListener = {
                            number.value = it
                        }
                    )
                }
                // Lists the current nation's area codes; choosing one only updates countryCode.
                MobileConfirmDialogDropdownMenu(
                    expanded = requestNumberConfirm.value,
                    items = mobileNation.value.areaCodes,
                    itemLabel = { it },
                    onItemClick = {
                        countryCode.value = it
                    },
                    onDismiss = {
                        requestNumberConfirm.value = false
                    }
                )
            }

            // Recomputed on every recomposition: the request button is active only when both
            // number parts are non-empty, since the area code always has a value.
            val isRequestEnabled = name.value.text.isNotEmpty() && number.value.text.isNotEmpty()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensions.input.buttonHeight)
                    .background(
                        if (isRequestEnabled) colors.material.primary else colors.immutabilityColor.disabled,
                        shape8
                    )
                    .clickableIf(isRequestEnabled) {
                        textInputService?.hideSoftwareKeyboard()
                        // The number is sent in three parts: the chosen area code and the two
                        // input fields, after the nation's dialing code. onCallback below sends
                        // the same parts, so the code is checked against the same number.
                        onSMSConfirm.invoke(
                            mobileNation.value.countryCodeValue.toString(),
                            countryCode.value,
                            name.value.text,
                            number.value.text
                        ) { isSuccess ->
                            if (isSuccess) {
                                // On success, step one locks and step two unlocks, and focus is
                                // requested from a coroutine in the dialog's scope rather than
                                // directly inside the result callback.
                                isNationConfirm.value = false
                                isNameConfirm.value = true
                                coroutineScope.launch {
                                    focusRequester.requestFocus()
                                }
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.coupon_mobile_request_code),
                    color = colors.material.onPrimary,
                    style = typography.bodyStyles.normal.body2Style170
                )
            }

            Row(
                modifier = Modifier.padding(top = dimensions.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.coupon_mobile_code_label),
                    color = colors.material.primary,
                    style = typography.bodyStyles.normal.body2Style170
                )
                // The code field accepts input only after the SMS step succeeds; the
                // focusRequester lets that success move focus here.
                DialogTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .weight(1f)
                        .height(dimensions.input.height)
                        .padding(start = dimensions.spacing.medium, end = dimensions.spacing.extraSmall)
                        .fillMaxHeight(),
                    value = errorMessage.value,
                    enabled = isNameConfirm.value,
                    options = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChangeListener = {
                        errorMessage.value = it
                    }
                )
                // The confirm button needs step two to be active and a non-empty code; during step
                // two with an empty field it stays gray and ignores taps.
                Box(
                    modifier = Modifier
                        .height(dimensions.input.height)
                        .background(
                            if (isNameConfirm.value && errorMessage.value.text.isNotEmpty()) colors.material.primary
                            else colors.immutabilityColor.disabled,
                            shape8
                        )
                        .clickableIf(isNameConfirm.value && errorMessage.value.text.isNotEmpty()) {
                            textInputService?.hideSoftwareKeyboard()
                            onCallback.invoke(
                                errorMessage.value.text,
                                mobileNation.value.countryCodeValue.toString(),
                                countryCode.value,
                                name.value.text,
                                number.value.text
                            ) { isSuccess ->
                                if (isSuccess) {
                                    // dismiss closes the alert box, then onDismiss is called
                                    // directly so the caller also learns of the successful close;
                                    // on false the dialog stays open with all inputs kept.
                                    dismiss.invoke()
                                    onDismiss.invoke()
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.coupon_mobile_confirm),
                        modifier = Modifier.padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                        color = colors.material.onPrimary,
                        style = typography.bodyStyles.normal.body2Style170
                    )
                }
            }

            Row(
                modifier = Modifier.padding(dimensions.input.noticePadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A filled circle of dotSize serves as the bullet before the notice text.
                Canvas(modifier = Modifier.size(dimensions.input.dotSize)) {
                    drawCircle(color = colors.immutabilityColor.textSecondary)
                }
                Text(
                    text = stringResource(R.string.coupon_mobile_code_notice),
                    modifier = Modifier.padding(start = dimensions.spacing.extraSmall, end = dimensions.spacing.medium),
                    color = colors.immutabilityColor.textSecondary,
                    fontWeight = FontWeight.Normal,
                    style = typography.captionStyles.normal.caption1Style150
                )
            }
        }
    }
}

/**
 * The typed text is held in inputText, a plain local captured by both the change listener and
 * onConfirm, so confirming passes whatever was last typed, or the initial value if nothing was.
 * Each call gets its own variable, so text never carries over between dialogs.
 */
fun showCouponPasswordDialog(
    context: Context?,
    rootView: View,
    onCallback: (inputText: String) -> Unit,
    statusBarColor: Int? = null,
    onDismiss: () -> Unit = {}
) {
    var inputText = ""

    showAlertBox(
        context = context,
        rootView = rootView,
        onDismiss = onDismiss,
        onConfirm = {
            onCallback.invoke(inputText)
        },
        title = R.string.coupon_password_title,
        content = R.string.coupon_password_message,
        sureBtnMsg = R.string.confirm,
        statusBarColor = statusBarColor
    ) { _ ->
        val textFieldValue: MutableState<TextFieldValue> = remember {
            // The displayed value lives in composition state, separate from inputText; the
            // listener below updates both together.
            mutableStateOf(TextFieldValue(text = ""))
        }
        val dimensions = LocalDimensions.current
        val requester = remember {
            FocusRequester()
        }
        val textInputService = LocalTextInputService.current
        // The Password keyboard type plus PasswordVisualTransformation masks each character on
        // screen, while the unmasked text still reaches inputText.
        DialogTextField(
            modifier = Modifier
                .focusRequester(requester)
                .fillMaxWidth()
                .height(dimensions.input.height),
            value = textFieldValue.value,
            options = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = PasswordVisualTransformation(),
            onValueChangeListener = {
                textFieldValue.value = it
                inputText = it.text
            }
        )
        // Keyed on Unit, so it runs once when the content enters composition, showing the keyboard
        // and focusing the field without a tap.
        LaunchedEffect(key1 = Unit, block = {
            textInputService?.showSoftwareKeyboard()
            requester.requestFocus()
        })
    }
}

/**
 * A notice dialog with no content slot: confirming calls onCallback, and the cancel button uses
 * the cancel label.
 */
fun showCouponDialog(
    context: Context?,
    rootView: View,
    onCallback: () -> Unit,
    statusBarColor: Int? = null,
    onDismiss: () -> Unit = {}
) {
    showAlertBox(
        context = context,
        rootView = rootView,
        onDismiss = onDismiss,
        onConfirm = {
            onCallback.invoke()
        },
        title = R.string.coupon_notice_title,
        content = R.string.coupon_notice_message,
        sureBtnMsg = R.string.coupon_notice_confirm,
        cancelBtnMsg = R.string.cancel,
        statusBarColor = statusBarColor
    )
}

/**
 * composed lets this Modifier extension read the theme's composition locals; the border uses the
 * disabled color at strokeWidth with shape8 corners.
 */
fun Modifier.inputBorder(): Modifier =
    composed {
        val colors = LocalColors.current
        val dimensions = LocalDimensions.current
        border(BorderStroke(dimensions.strokeWidth, colors.immutabilityColor.disabled), shape8)
    }
