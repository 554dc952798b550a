/*
 * Draws one selectable coupon row in a coupon-apply list, where a row can expand to show child
 * coupons. CouponApplyItem checks whether the order amount reaches the coupon's minimum price and
 * prepares the text. It then composes CouponApplySelectSection (radio plus discount amount) beside
 * CouponDescriptionSection (name, minimum and expiry, tooltip, badges, toggle arrow). When the row
 * is expanded, it wraps the children in CouponExpandedTooltip and calls itself for each child with
 * an empty child list, so nesting goes only one level deep. Selection is read from item.selected
 * and reported through the single onItemClick callback, so the caller owns selection; only the
 * expanded flag is local state.
 */
package coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.extension.noRippleClickable
import compose.extension.asColorOrDefault
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponTooltipViewObject
import net.sytador.common.views.SpeechBubbleShape
import app.ui.theme.AppLocals
import app.util3.PriceFormatter

/**
 * 쿠폰 선택 아이템 (자식 아이템을 펼칠 수 있는 항목 재귀 렌더링)
 */
@Composable
fun CouponApplyItem(
    item: CouponApplyDataViewObject,
    title: String?,
    applyCouponText: String,
    amount: Int,
    position: Int,
    subItems: List<CouponApplyDataViewObject> = emptyList(),
    onItemClick: (CouponApplyDataViewObject) -> Unit = {},
) {
    // 자식이 있으면 true
    val hasSubItems = subItems.isNotEmpty()
    // 자식 중 사용자가 선택한 항목이 있으면 true
    val selectSub = subItems.any { it.selected }
    // 펼침 상태: 자식 중 하나가 선택되어 있으면 펼친 상태로 시작 (쿠폰 번호를 저장 키로 사용)
    val couponNo = item.couponNo
    // The initializer runs only when the state is first created or couponNo changes, so later
    // changes to which child is selected do not expand or collapse the row; the flag survives
    // recreation under this key.
    var expanded by rememberSaveable(key = couponNo) { mutableStateOf(
        selectSub
    )
    }

    // 쿠폰 적용 가능 여부 계산
    val applyEnable = amount >= (item.possiblePrice?.toIntOrNull() ?: 0)
    // 사용 가능 금액 문자열(사용 가능 금액과 만료일 정보가 있을 때만)
    val period = if (!item.possiblePrice.isNullOrBlank() && !item.usableEndDt.isNullOrBlank()) {
        // possiblePrice and usableEndDt only decide whether the text shows; the text itself is
        // possiblePriceStr, and CouponDescriptionSection hides the whole price block when period
        // is null or empty.
        item.possiblePriceStr
    } else null

    // 타이틀 문자열(전달 없을 때 기본 문자열 사용)
    val couponTitle = if (!title.isNullOrEmpty()) title else stringResource(R.string.coupon_dialog_default_title)

    // 확장/축소 토글 액션 (자식이 없으면 null)
    val onToggle = remember(hasSubItems) {
        // Returning null instead of an empty lambda is what makes CouponDescriptionSection drop
        // the arrow for coupons without children.
        if (hasSubItems) {
            {
                // The remembered lambda writes through the delegated state holder, so it stays
                // valid across recompositions even though it is created only when hasSubItems
                // changes.
                expanded = !expanded
            }
        } else null
    }

    // 전체 아이템 컨테이너
    Column(
        modifier = Modifier.noRippleClickable { if (applyEnable || (item.price?.toIntOrNull() ?: 0) == 0) onItemClick(item) },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // 상단 라디오 + 메인 요약 섹션
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 선택 영역(라디오/안내 원 등)
            CouponApplySelectSection(item.selected, item, false, applyEnable) { onItemClick(item) }

            // 본문 설명 및 토글(토글은 자식 있을 때만 표시)
            CouponDescriptionSection(
                modifier = Modifier,
                enabled = applyEnable,
                couponName = item.couponName,
                title = couponTitle,
                couponTooltip = item.couponTooltip,
                priceText = period,
                usableEndDt = item.usableEndDt,
                couponNameColor = item.couponNameColor,
                applyCouponText = applyCouponText,
                useYn = item.useYn,
                expanded = expanded,
                hasSubItems = hasSubItems,
                onToggle = onToggle
            )
        }

        // 확장된 상태에서 자식 항목들을 순차 페인트
        if (expanded && hasSubItems) {
            // 자식들이 있는 경우에만 펼쳐진 섹션 노출
            CouponExpandedTooltip(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                colorString = item.couponNameColor
            ) {
                // 자식 각 항목을 재귀 렌더링
                subItems.forEach { child ->
                    CouponApplyItem(
                        item = child,
                        title = couponTitle,
                        applyCouponText = applyCouponText,
                        amount = amount,
                        position = position,
                        subItems = emptyList(),
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }
}

/**
 * 선택 버튼과 가격/선택 가능 여부를 안내하는 영역
 */
@Composable
fun CouponApplySelectSection(
    selected: Boolean,
    data: CouponApplyDataViewObject,
    isTopLevel: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // Theme values come from composition locals, so this section must be called inside the app
    // theme that provides them.
    val typography = AppLocals.LocalExtendTypography.current
    val colors = AppLocals.LocalExtendColors.current

    // An empty string is treated like null, and any non-numeric price falls back to 0; both show
    // the zero-price label.
    val price = data.price?.takeIf { it.isNotEmpty() }
    val priceInt = price?.toIntOrNull() ?: 0

    // For price "3000", priceInt is 3000 and the label is "-" followed by PriceFormatter's output
    // for 3000; for price null, "" or "abc", the zero-price string resource is used.
    val tempPrice = if (priceInt == 0) stringResource(R.string.coupon_dialog_price_0) else "-" + PriceFormatter.format(priceInt)

    // Three states: enabled and selected is red, enabled but unselected is mid gray, and disabled
    // is a lighter gray whatever the selected flag says.
    val priceColor = if (enabled) {
            if (selected) {
                colors.colorResource(R.color.red_ff3232)
            } else {
                colors.colorResource(R.color.gray_88919e)
            }
        } else {
            colors.colorResource(R.color.gray_c6cbd2)
        }
    // The zero-price label is never cut, while a numeric amount is ellipsized on its single line
    // when it does not fit.
    val textOverflow = if (priceInt == 0) {
        TextOverflow.Visible
    } else TextOverflow.Ellipsis
    // When isTopLevel is false, the price text is capped at 30% of the row width; CouponApplyItem
    // always passes false, so its rows use the cap.
    val paddingWeight = if (isTopLevel) {
        Modifier.padding(start = 6.dp)
    } else {
        Modifier
            .padding(start = 6.dp)
            .fillMaxWidth(0.3f)
    }

    // A zero-price coupon is clickable even when disabled; any other coupon reacts only when
    // enabled. Example: price "0" with enabled false still calls onClick, while price "500" with
    // enabled false does nothing.
    Row(
        modifier = Modifier.noRippleClickable(onClick = {
            if (priceInt == 0) onClick() else if (enabled) onClick()
        }),
        verticalAlignment = Alignment.CenterVertically
    ) {
            if (enabled) {
                // onClick is null, so the radio button takes no input itself and the tap is
                // handled by the Row's click modifier above.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    modifier = Modifier.size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colors.colorResource(R.color.red_ff3232),
                        unselectedColor = colors.colorResource(R.color.gray_c6cbd2),
                        disabledColor = colors.colorResource(R.color.gray_c6cbd2),
                    )
                )
            } else {
                // A disabled coupon gets a plain outlined circle instead of a radio button, so no
                // selected state is drawn even if selected is true.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(colors.colorResource(R.color.white_f9f9fa), CircleShape)
                        .border(1.dp, colors.colorResource(R.color.gray_disabled), CircleShape)
                )
            }
            // The zero-price label uses the normal weight, while a numeric discount uses bold.
            Text(
                text = tempPrice,
                modifier = paddingWeight,
                color = priceColor,
                overflow = textOverflow,
                maxLines = 1,

                style = if (priceInt == 0) typography.bodyStyles.normal.body1Style170 else typography.bodyStyles.bold.body1Style170,
            )
    }
}

/**
 * 쿠폰명/설명, 만료일, 툴팁/뱃지 등을 표시하는 영역
 * 자식이 있을 경우를 우측에 화살표(위/아래)로 구분 표시함
 */
@Composable
fun CouponDescriptionSection(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    couponName: String,
    title: String?,
    couponTooltip: List<CouponTooltipViewObject>,
    priceText: String?,
    usableEndDt: String?,
    couponNameColor: String?,
    applyCouponText: String,
    useYn: String?,
    expanded: Boolean,
    hasSubItems: Boolean = false,
    onToggle: (() -> Unit)? = {},
) {
    val typography = AppLocals.LocalExtendTypography.current
    val colors = AppLocals.LocalExtendColors.current

    val icons = AppLocals.LocalTypography.current
    // The icon is rebuilt on each recomposition: up chevron when expanded, down when collapsed.
    val arrowIcon = if (expanded) {
        icons.makeChevronUpSquare20(colors.colorResource(R.color.gray_54595f), colors.colorResource(R.color.gray_ededef), colors.colorResource(R.color.gray_17191b), colors.colorResource(R.color.gray_babec4), colors.colorResource(R.color.gray_17191b), colors.colorResource(R.color.gray_babec4), 20, 20)
    } else {
        icons.makeChevronDownSquare20(colors.colorResource(R.color.gray_54595f), colors.colorResource(R.color.gray_ededef), colors.colorResource(R.color.gray_17191b), colors.colorResource(R.color.gray_babec4), colors.colorResource(R.color.gray_17191b), colors.colorResource(R.color.gray_babec4), 20, 20)
    }
    // The custom couponNameColor string applies only when enabled and falls back to gray if
    // asColorOrDefault cannot use it; disabled coupons always use the light gray.
    val nameColor = if (enabled) {
        couponNameColor.asColorOrDefault(colors.colorResource(R.color.gray_88919e))
    } else {
        colors.colorResource(R.color.gray_c6cbd2)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1행: 쿠폰명 + (자식 있으면) 토글 화살표
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name take the remaining width, pushing the arrow to the row's
            // end and ellipsizing long names.
            Text(
                text = couponName,
                modifier = Modifier.weight(1f),
                color = nameColor,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = typography.bodyStyles.normal.body1Style150,
            )
            // Both checks are needed because onToggle defaults to an empty lambda; CouponApplyItem
            // passes null when there are no children.
            if (hasSubItems && onToggle != null) {
                Image(
                    imageVector = arrowIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 2.dp)
                        .noRippleClickable(onClick = onToggle)
                )
            }
        }

        // 가격 및 만료일/툴팁/적용중 뱃지 등 추가 설명
        if (!priceText.isNullOrEmpty()) {
            // An end date value D becomes ", ~D"; with no date the second text is skipped
            // entirely.
            val usableDate = if (!usableEndDt.isNullOrEmpty()) ", ~$usableEndDt" else ""
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, fill = false) lets a long price text shrink and ellipsize so the date
                // and help icon stay visible, without taking extra room when short.
                Text(
                    text = priceText,
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (enabled) colors.colorResource(R.color.gray_description) else colors.colorResource(R.color.gray_disabled),
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = typography.bodyStyles.normal.body3Style170,
                )
                if (usableDate.isNotEmpty()) {
                    Text(
                        text = usableDate,
                        color = if (enabled) colors.colorResource(R.color.gray_description) else colors.colorResource(R.color.gray_disabled),
                        maxLines = 1,
                        style = typography.bodyStyles.normal.body3Style170
                    )
                }
                // The help icon is passed as content to SimpleTooltip together with the title and
                // the coupon's tooltip entries.
                SimpleTooltip(title, couponTooltip) {
                    Image(
                        imageVector = icons.makeHelpCircle20(if (enabled) colors.colorResource(R.color.gray_description) else colors.colorResource(R.color.gray_disabled), colors.colorResource(R.color.gray_54595f), if (enabled) colors.colorResource(R.color.gray_description) else colors.colorResource(R.color.gray_disabled), if (enabled) colors.colorResource(R.color.gray_description) else colors.colorResource(R.color.gray_disabled), 16, 16),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }
            }
            // The applied badge shows only for "Y" in any case; null or any other value hides it,
            // as does an empty priceText since this block is nested under it.
            if (useYn != null && useYn.equals("Y", ignoreCase = true)) {
                Text(
                    text = applyCouponText,
                    color = colors.colorResource(R.color.blue_1160ef),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.bodyStyles.normal.body3Style170,
                )
            }
            // Disabled coupons repeat the same priceText below, beside an info icon in a lighter
            // gray at a smaller style.
            if (!enabled) {
                Box(modifier = Modifier.wrapContentSize().padding(horizontal = 6.dp, vertical = 2.dp), contentAlignment = Alignment.TopStart) {
                    Row(verticalAlignment = Alignment.Top) {
                        Image(imageVector = icons.makeInformationCircle20(colors.colorResource(R.color.gray_babec4), colors.colorResource(R.color.gray_babec4), colors.colorResource(R.color.gray_babec4), colors.colorResource(R.color.gray_babec4), 14, 14), contentDescription = null, modifier = Modifier.padding(end = 4.dp))
                        Text(
                            text = priceText,
                            color = colors.colorResource(R.color.gray_babec4),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.bodyStyles.normal.body4Style150,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 자식 쿠폰 목록을 펼쳐 보여주는 말풍선 형태의 확장 영역
 */
@Composable
fun CouponExpandedTooltip(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 6.dp,
    arrowWidth: Dp = 16.dp,
    bubbleTop: Dp = 9.dp,
    arrowOffset: Dp = 40.dp,
    colorString: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current
    val stroke = colors.colorResource(R.color.gray_ededef)
    val background = colors.colorResource(R.color.gray_f4f5f6)
    // The same shape is used for both background and border, so the outline follows the bubble's
    // arrow.
    val shape = SpeechBubbleShape(cornerRadius, arrowWidth, bubbleTop, arrowOffset)

    // bubbleTop is added to the top padding so the content starts below the arrow area of the
    // shape.
    Column(
        modifier = modifier
            .background(background, shape)
            .border(1.dp, stroke, shape)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp + bubbleTop, bottom = 16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The header joins two strings; the first is colored by colorString, falling back to blue,
        // and the second is always gray, all on one ellipsized line.
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = colorString.asColorOrDefault(colors.colorResource(R.color.blue_424dfb)))) { append(stringResource(R.string.coupon_dialog_child_available)) }
            withStyle(SpanStyle(color = colors.colorResource(R.color.gray_babec4))) { append(stringResource(R.string.coupon_dialog_applies_once)) }
        }
        Text(
            text = annotatedString,
            modifier = Modifier.padding(bottom = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.bodyStyles.normal.body1Style150,
        )
        // Content is placed in this Column's scope after the header; CouponApplyItem renders its
        // child coupons here.
        content()
    }
}
