/*
 * Shows a modal bottom sheet where the user picks coupons and applies them, driven by
 * CouponViewModel. createCouponAppliedDialogContent turns row taps and the apply button into view
 * model events. CouponAppliedDialog collects the view model's state for display and its one-off
 * effects, which it forwards to host callbacks or uses to hide the sheet. AppliedCouponContent
 * lays out a lazy list of grouped coupons, other coupons, a shared "don't use" row and a shop
 * section, folding each long list to three rows behind a toggle. DiscountSection sums the stored
 * discounts, shows the resulting price and holds the apply button. Dismissal runs after the sheet
 * has been shown and returns to Hidden, or directly on back navigation when the sheet is already
 * headed to Hidden.
 */
package coupon.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import net.sytador.common.R
import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject
import net.sytador.common.domain.models.coupon.CouponDataViewObject
import net.sytador.common.domain.models.coupon.CouponTooltipViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import app.point.modalCloseBottomSheet as ModalCloseBottomSheet
import app.ui.theme.AppLocals.LocalExtendColors
import app.ui.theme.AppLocals.LocalExtendTypography
import app.ui.theme.AppLocals.LocalTypography
import app.ui.theme.ThemeColors
import app.ui.theme.CornerShapes.shape4
import app.ui.theme.CornerShapes.shape6Alt
import app.ui.theme.CornerShapes.shape8
import compose.extension.noRippleClickable

/**
 * Wraps the dialog in a lambda so the caller supplies dismiss, which becomes onComplete. Selection
 * and the use-coupon button are routed to the view model as events: a row becomes SelectCoupon
 * (index -1 is a "don't use" row, i.e. the unselect type of its section), the button's option
 * index becomes ApplySelectedCoupons.
 */
fun createCouponAppliedDialogContent(
    applyCouponVo: CouponApplyViewObject,
    viewModel: CouponViewModel,
    onCheckPersonalCoupon: (couponIndex: Int, couponNo: Int, curItem: CouponApplyDataViewObject?) -> Unit,
    onApplyCoupon: (couponIndex: Int, qoo10CouponNo: String, shopCouponNo: String) -> Unit,
    onCompleteCoupon: (result: String?) -> Unit,
): @Composable (dismiss: () -> Unit) -> Unit = { dismiss ->
    CouponAppliedDialog(
        applyCouponVo,
        viewModel,
        dismiss,
        onCheckPersonalCoupon,
        onApplyCoupon,
        { index, isShopCoupon, item ->
            val couponType = when {
                // The negative-index cases must be tested first, because unselect rows also carry
                // the shop flag. Index -1 with isShopCoupon true gives SHOP_UNSELECT, and -1 with
                // false gives the non-shop unselect type. Index 2 with false gives the plain
                // non-shop type, so etc rows, which always pass false, get the same types as
                // grouped rows.
                index < 0 && isShopCoupon -> ApplyCouponType.SHOP_UNSELECT
                index < 0 -> ApplyCouponType.QOO10_UNSELECT
                isShopCoupon -> ApplyCouponType.SHOP
                else -> ApplyCouponType.QOO10
            }
            // The item is sent along with the index and type, so an unselect row's synthetic
            // object reaches the view model unchanged.
            viewModel.emitEvent(CouponViewModel.Event.SelectCoupon(item, index, couponType))
        },
        { optionIndex -> viewModel.emitEvent(CouponViewModel.Event.ApplySelectedCoupons(optionIndex)) },
        onCompleteCoupon
    )
}

/**
 * A single lazy item holds the group title, description and tooltip text. All three are nullable
 * and come from the layout object, and the 16dp gap below them is part of the same item.
 */
private fun LazyListScope.renderCouponHeader(applyCouponVo: CouponApplyViewObject) {
    item {
        CouponTitle(
            applyCouponVo.couponApplyLayoutViewObject?.groupTitle,
            applyCouponVo.couponApplyLayoutViewObject?.groupDesc,
            applyCouponVo.couponApplyLayoutViewObject?.groupTooltipText,
        )
        // The spacer sits inside the header item, so the gap scrolls away together with the title.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The divider is added only when the shop section will also be drawn, so it never trails the last
 * section.
 */
private fun LazyListScope.renderDividerBetweenSections(
    shouldShowShopSection: Boolean,
    extendColors: ThemeColors,
) {
    if (shouldShowShopSection) {
        item {
            Divider(
                modifier = Modifier.padding(top = 8.dp),
                color = extendColors.colorResource(id = R.color.s_extend_color_line_e6),
                thickness = 1.dp
            )
        }
    }
}

/**
 * Two lists are taken here. visibleEtcCouponList is what gets drawn, possibly cut to three rows,
 * while etcCouponList is the full list used to decide on and label the toggle. Row indices are
 * offset by the number of groups, so with 2 groups the etc row at pos 1 is reported as index 3.
 */
private fun LazyListScope.renderEtcCouponSection(
    visibleEtcCouponList: List<CouponApplyDataViewObject>,
    etcCouponList: List<CouponApplyDataViewObject>,
    visibleQoo10CouponList: List<List<CouponApplyDataViewObject>>,
    applyCouponVo: CouponApplyViewObject,
    tempCdcount: Int,
    tempTotalCCount: Int,
    showAppliedCouponFlag: Boolean,
    onOpenAppliedCouponContent: () -> Unit,
    onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit,
) {
    // The toggle is nested in this check, so an empty list adds no rows and no toggle.
    if (visibleEtcCouponList.isNotEmpty()) {
        // Keys depend only on position, so rows keep their identity when the list is cut or
        // expanded, because the cut list is a prefix of the full one.
        itemsIndexed(
            visibleEtcCouponList,
            key = { index, _ -> "etc_$index" }
        ) { pos, item ->
            CouponApplyItem(
                item = item,
                title = applyCouponVo.couponApplyLayoutViewObject?.applyCouponTooltipTitle,
                applyCouponText = applyCouponVo.couponApplyLayoutViewObject?.applyCouponText ?: "",
                amount = tempCdcount,
                position = tempTotalCCount,
                subItems = emptyList()
            ) { data ->
                // Etc coupons are indexed after the Qoo10 coupons
                onSelectCoupon(visibleQoo10CouponList.size + pos, false, data)
            }
        }
        // This threshold matches the take(3) cut in AppliedCouponContent. With exactly 3 coupons
        // nothing is hidden and no toggle appears. With 5 the toggle counts 5 - 3 = 2 hidden rows.
        if ((etcCouponList.size) >= 4) {
            item {
                CouponMoreText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
                        .noRippleClickable {
                            // The toggle flips the caller's saveable flag. The caller then
                            // recomputes the cut list, and the arrow follows the same flag.
                            onOpenAppliedCouponContent()
                        },
                    count = etcCouponList.size - 3,
                    arrowUp = showAppliedCouponFlag
                )
            }
        }
    }
}

/**
 * Each element is a group. Its first coupon is drawn as the row, and the remaining coupons are
 * passed as subItems of that row.
 */
private fun LazyListScope.renderQoo10CouponSection(
    visibleQoo10CouponList: List<List<CouponApplyDataViewObject>>,
    applyCouponVo: CouponApplyViewObject,
    tempCouponCount: Int,
    tempTotalCount: Int,
    onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit,
) {
    // An empty outer list adds nothing. The etc section still offsets its indices by this list's
    // size, so the indices stay in step either way.
    if (visibleQoo10CouponList.isNotEmpty()) {
        itemsIndexed(
            visibleQoo10CouponList,
            key = { index, _ -> "qoo10_$index" }
        ) { pos, item ->
            if (item.isNotEmpty()) {
                // An empty group draws nothing but still uses up its pos, so later groups keep
                // indices that match their position in the list.
                val first = item.first()
                // drop(1) on a one-element group gives an empty list, so the row has no sub-items.
                val linkCsCoupons = item.drop(1)
                CouponApplyItem(
                    item = first,
                    title = applyCouponVo.couponApplyLayoutViewObject?.applyCouponTooltipTitle,
                    applyCouponText = applyCouponVo.couponApplyLayoutViewObject?.applyCouponText ?: "",
                    amount = tempCouponCount,
                    position = tempTotalCount,
                    subItems = linkCsCoupons
                ) { data ->
                    onSelectCoupon(pos, false, data)
                }
            }
        }
    }
}

/**
 * A single "don't use" row covers all the grouped and etc coupons together. It is added only when
 * at least one such coupon exists.
 */
private fun LazyListScope.renderQoo10UnselectSection(
    visibleQoo10CouponList: List<List<CouponApplyDataViewObject>>,
    visibleEtcCouponList: List<CouponApplyDataViewObject>,
    onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit,
) {
    // flatten folds every coupon of every group into one list, so a selected linked coupon also
    // counts as a selection here.
    val visiblePersonalCouponList = visibleQoo10CouponList.flatten() + visibleEtcCouponList
    if (visiblePersonalCouponList.isNotEmpty()) {
        item {
            val title = stringResource(R.string.coupon_not_use_coupon)
            // The row shows as selected exactly when no grouped or etc coupon is selected, which
            // makes it the default choice.
            val selected: Boolean = visiblePersonalCouponList.none { it.selected }
            // A synthetic data object is built on each composition of this item, rather than taken
            // from the coupon data, so it can be drawn and passed back like a real row.
            val unselectObject = CouponApplyDataViewObject(
                couponNo = "0",
                couponName = title,
                price = "0",
                selected = selected
            )

            CouponApplySelectSection(selected, unselectObject, true, true) {
                // Passing -1 with false makes the dialog's mapper send the non-shop unselect type.
                onSelectCoupon(-1, false, unselectObject)
            }
        }
    }
}

/**
 * items is the possibly cut list that gets drawn, and shopCouponData is the full list. The section
 * runs in order: description, rows, the optional toggle, then its own "don't use" row.
 */
private fun LazyListScope.renderShopCouponSection(
    items: List<CouponApplyDataViewObject>,
    shopCouponData: List<CouponApplyDataViewObject>,
    applyCouponVo: CouponApplyViewObject,
    tempCouponCount: Int,
    tempTotalCount: Int,
    showAppliedCouponFlag: Boolean,
    onOpenAppliedCouponContent: () -> Unit,
    onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit,
) {
    // The whole section, including its "don't use" row, depends on the full list, so a null or
    // empty shop list removes all of it.
    if (shopCouponData.isNotEmpty()) {
        item {
            CouponShopDescription(applyCouponVo.couponApplyLayoutViewObject?.shopGroupDesc)
        }
        // pos counts within the cut list. Because that list is a prefix of the full one, pos is
        // also the coupon's index in the full shop list.
        itemsIndexed(
            items,
            key = { index, _ -> "shop_$index" }
        ) { pos, item ->
            CouponApplyItem(
                item = item,
                title = applyCouponVo.couponApplyLayoutViewObject?.applyCouponTooltipTitle,
                applyCouponText = applyCouponVo.couponApplyLayoutViewObject?.applyCouponText ?: "",
                amount = tempCouponCount,
                position = tempTotalCount,
                subItems = emptyList()
            ) { data ->
                onSelectCoupon(pos, true, data)
            }
        }
        // This uses the same rule of four or more as the etc section. With 4 shop coupons one row
        // is hidden and the toggle shows a count of 1.
        if ((shopCouponData.size) >= 4) {
            item {
                CouponMoreText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
                        .noRippleClickable {
                            onOpenAppliedCouponContent()
                        },
                    count = shopCouponData.size - 3,
                    arrowUp = showAppliedCouponFlag
                )
            }
        }
        // The shop "don't use" row is placed after the toggle, so it is always the last row of the
        // section.
        item {
            val title = stringResource(R.string.coupon_not_use_coupon)
            // Selection is checked against the full shop list, so a selected coupon hidden behind
            // the toggle still clears this row.
            val selected = shopCouponData.none { it.selected }
            val unselectObject = CouponApplyDataViewObject(
                couponNo = "0",
                couponName = title,
                price = "0",
                selected = selected
            )

            CouponApplySelectSection(selected, unselectObject, true, true) {
                // Passing -1 with true maps to SHOP_UNSELECT.
                onSelectCoupon(-1, true, unselectObject)
            }
        }
    }
}

/**
 * A trailing item gives the last row some room above the discount area.
 */
private fun LazyListScope.renderBottomSpacer() {
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}


/**
 * Lays out the full coupon list. Two saveable flags control whether each long list is expanded,
 * and they survive configuration changes. Every selection is passed up through onSelectCoupon,
 * while the counts are forwarded to each row as amount and position.
 */
@Composable
internal fun AppliedCouponContent(modifier: Modifier = Modifier,
                                 applyCouponVo: CouponApplyViewObject,
                                 tempCouponCount: Int,
                                 tempTotalCount: Int,
                                 onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit = { _, _, _ -> }) {
    // This flag expands the etc list. It is set by the toggle or by the auto-expand effect below.
    var coutMoreVisible by rememberSaveable { mutableStateOf(false) }
    // This flag expands the shop list in the same way.
    var totalMoreVisible by rememberSaveable { mutableStateOf(false) }

    val extendColors = LocalExtendColors.current

    val visibleQoo10CouponList = applyCouponVo.visibleQoo10CouponList
    val etcCouponList = applyCouponVo.visibleEtcCouponList
    // A null shop list is treated as empty, which hides the divider and the whole shop section.
    val shopCouponList = applyCouponVo.shopCouponData ?: emptyList()

    // Expand the list when the selected coupon is hidden behind "more"
    LaunchedEffect(etcCouponList) {
        // The effect restarts whenever the list changes by equality. indexOfFirst returns -1 when
        // nothing is selected, which fails the >= 3 test. With 6 coupons and the selection at
        // index 4, the list opens so the selected row is visible. The effect only ever opens the
        // list and never closes it.
        val tmpCoutIdx = etcCouponList.indexOfFirst { it.selected }
        if ((etcCouponList.size) >= 4 && (tmpCoutIdx >= 3)) {
            coutMoreVisible = true
        }
    }
    // This does the same for the shop list, so a selected shop coupon at index 3 or later is not
    // hidden on open.
    LaunchedEffect(shopCouponList) {
        val tmpTotalIdx = shopCouponList.indexOfFirst { it.selected }
        if ((shopCouponList.size) >= 4 && (tmpTotalIdx >= 3)) {
            totalMoreVisible = true
        }
    }

    // Collapsed with 5 coupons, this gives the first 3. Expanded, or with 3 or fewer, it gives the
    // full list unchanged.
    val tempCdlist = if (!coutMoreVisible && (etcCouponList.size >= 4)) {
        etcCouponList.take(3)
    } else {
        etcCouponList
    }

    // The shop list uses the same rule, so the two lists fold and expand independently.
    val tempTotalClist = if (!totalMoreVisible && (shopCouponList.size >= 4)) {
        shopCouponList.take(3)
    } else {
        shopCouponList
    }

    // The order of the calls below sets the on-screen order: header, grouped coupons, etc coupons,
    // the shared "don't use" row, divider, shop section, spacer.
    LazyColumn(
        modifier = modifier
            .background(colorResource(id = R.color.l_s_color_white))
            .fillMaxWidth()
    ) {
        renderCouponHeader(applyCouponVo)
        renderQoo10CouponSection(
            visibleQoo10CouponList,
            applyCouponVo,
            tempCouponCount,
            tempTotalCount,
            onSelectCoupon)
        // The cut list is passed for drawing and the full list for the toggle. The group list is
        // passed only so the etc indices can be offset.
        renderEtcCouponSection(
            tempCdlist,
            etcCouponList,
            visibleQoo10CouponList,
            applyCouponVo,
            tempCouponCount,
            tempTotalCount,
            coutMoreVisible,
            { coutMoreVisible = !coutMoreVisible },
            onSelectCoupon
        )
        // The full etc list is passed, so a selected etc coupon hidden behind the toggle still
        // clears the shared "don't use" row.
        renderQoo10UnselectSection(visibleQoo10CouponList, etcCouponList, onSelectCoupon)
        renderDividerBetweenSections(shopCouponList.isNotEmpty(), extendColors)

        // The toggle lambda flips the shop flag, which recomputes tempTotalClist on the next
        // composition.
        renderShopCouponSection(
            tempTotalClist,
            shopCouponList,
            applyCouponVo,
            tempCouponCount,
            tempTotalCount,
            totalMoreVisible,
            { totalMoreVisible = !totalMoreVisible },
            onSelectCoupon)
        renderBottomSpacer()
    }
}

/**
 * Hosts the sheet. It reads display data from the view model's state flow and acts on its effects
 * flow. It opens the sheet on entry and calls onComplete once a sheet that was shown returns to
 * Hidden. The callbacks for rows and for the button are routed into AppliedCouponContent and
 * DiscountSection.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CouponAppliedDialog(applyCouponVo: CouponApplyViewObject,
                                viewModel: CouponViewModel,
                                onComplete: () -> Unit,
                                onCheckPersonalCoupon: (couponIndex: Int, couponNo: Int, curItem: CouponApplyDataViewObject?) -> Unit = { _, _, _ -> },
                                onApplyCoupon: (couponIndex: Int, qoo10CouponNo: String, shopCouponNo: String) -> Unit = { _, _, _ -> },
                                onSelectCoupon: (index: Int, isShopCoupon: Boolean, item: CouponApplyDataViewObject) -> Unit = { _, _, _ -> },
                                onDiscountApply: (Int) -> Unit = {},
                                onCompleteCoupon: (result: String?) -> Unit,
) {
    // Collection follows the lifecycle, so state updates are not collected while the host is below
    // its active state.
    val collectedState by viewModel.getStateFlow().collectAsStateWithLifecycle()
    // The flow starts on the view model's initial state and is never set to null; the fallback
    // only satisfies the nullable type.
    val viewState = collectedState ?: viewModel.createInitialState()
    // With skipHalfExpanded the sheet moves only between Hidden and Expanded, so any state other
    // than Hidden means it is fully shown.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    //적용쿠폰 보여주기
    val currentData = viewState.showingAppliedCoupon ?: applyCouponVo

    // This records whether the sheet has been shown at all. It keeps the initial Hidden value from
    // counting as a dismissal.
    var optModalVisible by remember { mutableStateOf(false) }
    // The long-running effects below read onComplete through this holder, so they call the latest
    // lambda and not the one from the first composition.
    val currentOnComplete by rememberUpdatedState(onComplete)
    val extendColors = LocalExtendColors.current

    // Keyed on Unit, this collector lives as long as the dialog stays in composition and handles
    // each effect in the order it was emitted.
    LaunchedEffect(Unit) {
        viewModel.getEffects().collect { effect ->
            when (effect) {
                is CouponViewModel.Action.CheckPersonalCoupon -> {
                    onCheckPersonalCoupon(effect.index, effect.qty, effect.couponData)
                }

                is CouponViewModel.Action.ApplyCoupon -> {
                    // The coupon numbers are forwarded as strings, exactly as they arrive in the
                    // effect.
                    onApplyCoupon(effect.index, effect.qoo10Coupon, effect.shopCoupon)
                }

                is CouponViewModel.Action.GetSelectOptionData -> {
                    // The result goes to the host, and the sheet itself is left open.
                    onCompleteCoupon(effect.result)
                }

                is CouponViewModel.Action.NavigateBack -> {
                    // If the sheet never opened or is already closing, no move to Hidden will
                    // reach the collector below, so completion has to be called here.
                    if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
                        currentOnComplete()
                    } else {
                        try {
                            // hide suspends until the animation ends. The currentValue collector
                            // then sees Hidden with optModalVisible set and completes, so this
                            // branch does not complete by itself.
                            modalBottomSheetState.hide()
                        } catch (e: CancellationException) {
                            // A drag or another animation interrupted the hide. The sheet is still
                            // shown, so the currentValue collector completes once it reaches Hidden.
                            ensureActive()
                        } catch (e: Exception) {
                            // Any other failure completes at once, so the dialog still goes away.
                            currentOnComplete()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    // The sheet is opened only when it is both at rest and aimed at Hidden, so an animation
    // already running is not restarted. A cancellation, for example when leaving composition, is
    // swallowed.
    LaunchedEffect(Unit) {
        try {
            if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
                modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
                modalBottomSheetState.show()
            }
        } catch (e: CancellationException) {
        }
    }

    // Dismisses once the sheet is hidden again after having been shown
    LaunchedEffect(modalBottomSheetState) {
        // snapshotFlow first emits the initial Hidden, which is ignored while optModalVisible is
        // false. Expanded then sets the flag, and a later Hidden, whether from a drag or from
        // hide, calls completion.
        snapshotFlow { modalBottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { sheetValue ->
                if (sheetValue != ModalBottomSheetValue.Hidden) {
                    optModalVisible = true
                } else if (optModalVisible) {
                    currentOnComplete()
                }
            }
    }

    // A close request is sent to the view model as OnBackPress and does not hide the sheet here.
    // Hiding happens only through the effects handled above.
    ModalCloseBottomSheet(
        false,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // weight(1F) gives the list all the height the discount area leaves free, so the
                // discount area stays at the bottom of the sheet. The view model's
                // showingAppliedCoupon replaces the passed-in data whenever it is not null.
                AppliedCouponContent(
                    modifier = Modifier
                        .padding(
                            start = 24.dp, top = 10.dp,
                            end = 24.dp
                        )
                        .weight(1F),
                    applyCouponVo = currentData,
                    tempCouponCount = viewState.price,
                    tempTotalCount = viewState.currentOptionQty,
                    onSelectCoupon = onSelectCoupon
                )
                // The divider separates the scrolling list from the fixed discount area.
                Divider(
                    color = extendColors.colorResource(id = R.color.s_extend_color_line_e6),
                    thickness = 1.dp
                )
                // onDiscountApply is wired by createCouponAppliedDialogContent to emit
                // ApplySelectedCoupons with the index that this section supplies.
                DiscountSection(
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            bottom = 20.dp,
                            end = 24.dp
                        ),
                    viewState,
                    currentData.couponApplyLayoutViewObject?.discountApplyTooltipText.orEmpty(),
                    onOption = onDiscountApply
                )
            }
        },
        title = stringResource(id = R.string.use_coupon),
        state = modalBottomSheetState,
        onClose = {
            viewModel.emitEvent(CouponViewModel.Event.OnBackPress)
        }
    )
}

/**
 * Draws the expand or collapse toggle. arrowUp means the list is currently open, so it shows the
 * close text and an up chevron. Otherwise it shows the more text and a down chevron.
 */
@Composable
private fun CouponMoreText(modifier: Modifier, count: Int, arrowUp: Boolean) {
    val typo = LocalExtendTypography.current
    val extend = LocalExtendColors.current
    val settingTypo = LocalTypography.current
    // Only the icon's direction changes between the two states, while its colours stay the same.
    val arrowIcon: ImageVector = if (!arrowUp) {
        settingTypo.makeChevronDown20(
            strokeColor1 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray2),
            strokeColor2 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray2))
    } else {
        settingTypo.makeChevronUp20(
            strokeColor1 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray2),
            strokeColor2 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray2))
    }

    // The caller's modifier comes first, so its padding and click handler wrap this border.
    Box(
        modifier = modifier
            .border(
                1.dp,
                extend.colorResource(id = R.color.l_s_color_section),
                shape6Alt
            )
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both strings receive count as a format argument. For the etc and shop lists this is
            // the full size minus 3.
            val text: String = stringResource(
                id = if (!arrowUp) {
                    R.string.coupon_apply_more
                } else {
                    R.string.coupon_apply_close
                }, count
            )
            Text(
                text = text,
                color = extend.colorResource(id = R.color.s_extend_color_icon_darkgray2),
                textAlign = TextAlign.Center,
                style = typo.bodyStyles.normal.body2Style170
            )
            // The icon is decorative, and the text already states the action.
            Image(imageVector = arrowIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 2.dp))
        }
    }
}

/**
 * Shows the shop section's description beside an info icon. A null or empty description draws
 * nothing.
 */
@Composable
private fun CouponShopDescription(shopGroupDesc: String?) {
    val extend = LocalExtendColors.current
    val settingTypo = LocalTypography.current
    val typo = LocalExtendTypography.current

    // A null description skips the let block and an empty one fails the next check, so in both
    // cases no row or padding is added.
    shopGroupDesc?.let {
        if(it.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(imageVector = settingTypo.makeInformationCircle20(
                    fillColor1 = extend.colorResource(id = R.color.l_s_color_white),
                    strokeColor1 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                    strokeColor2 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                    strokeColor3 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                    width = 16,
                    height = 16
                ), contentDescription = null)
                // The text is capped at two lines and ends in an ellipsis, so a long description
                // cannot push the coupon rows far down.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp),
                    text = it,
                    color = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textAlign = TextAlign.Start,
                    style = typo.bodyStyles.normal.body3Style170.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}

/**
 * Shows the discount summary and the apply button. It adds up the stored discount strings as
 * integers, displays the price, the discount and their difference, and reports the selected coupon
 * index when the button is tapped.
 */
@Composable
private fun DiscountSection(
    modifier: Modifier = Modifier,
    viewState: CouponViewModel.ViewState,
    discountApplyTooltipText: List<CouponTooltipViewObject> = emptyList(),
    onOption: (Int) -> Unit = {},
) {
    val extend = LocalExtendColors.current
    val settingTypo = LocalTypography.current
    val typo = LocalExtendTypography.current

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.coupon_apply_amount),
                color = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                style = typo.bodyStyles.bold.body2Style170)
            // The tooltip wraps only the info icon and is given an empty title, so its content
            // comes entirely from the tooltip list.
            SimpleTooltip("", discountApplyTooltipText) {
                Image(
                    imageVector = settingTypo.makeInformationCircle20(
                        fillColor1 = extend.colorResource(id = R.color.l_s_color_white),
                        strokeColor1 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                        strokeColor2 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                        strokeColor3 = extend.colorResource(id = R.color.s_extend_color_icon_darkgray5),
                        width = 16,
                        height = 16
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 3.dp)
                )
            }
        }

        // The sum is rebuilt on every composition. Each price string loses every non-digit
        // character before parsing, so "-1,500" counts as 1500. A string with no digits, or one
        // too long for an Int, counts as 0.
        var totalNumber = 0
        viewState.storedDiscountPrices.forEach { price ->
            val number = "[^0-9]".toRegex().replace(price, "").toIntOrNull() ?: 0
            totalNumber += number
        }

        // The price, the discount and the result are all formatted with the same itm_price
        // resource, so they share one display format.
        val sourcePrice = stringResource(R.string.itm_price, viewState.price)
        val discountPrice = stringResource(R.string.itm_price, totalNumber)
        // The result is price minus the summed discounts. With price 10000 and discounts
        // totalling 1500, it shows 8500. The value is not bounded below.
        val resultPrice = stringResource(R.string.itm_price, viewState.price - totalNumber)

        // The three formatted strings go to CouponDiscountTitle, which draws them over a gray
        // background at 60% alpha with rounded corners.
        CouponDiscountTitle(
            sourcePrice,
            discountPrice,
            resultPrice,
            Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .background(
                    extend.colorResource(id = R.color.s_extend_color_background_gray3)
                        .copy(alpha = 0.6f), shape8
                )
        )

        // The clickable modifier comes after the background, so the tap area covers the whole 48dp
        // gradient bar.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(48.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        0.0f to extend.parseColor("#FD4752"),
                        1.0f to extend.parseColor("#F173D0")
                    ), shape = shape4
                )
                .noRippleClickable {
                    // The view state's selectedCouponIndex is read at tap time, so the index sent
                    // is the one from the latest state.
                    onOption(viewState.selectedCouponIndex)
                },
            contentAlignment = Alignment.Center
        ) {
            // The button label uses the same string resource as the sheet's title.
            Text(
                modifier = Modifier.padding(vertical = 11.dp),
                text = stringResource(R.string.use_coupon),
                color = extend.colorResource(id = R.color.l_s_color_white),
                style = typo.headerStyles.bold.getTitle3_150(),
                textAlign = TextAlign.Center
            )
        }
    }
}
