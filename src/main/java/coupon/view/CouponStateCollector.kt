/*
 * Turns each coupon view-model action into writes on Compose state and calls on callbacks held by
 * the screen. Collecting the action flow into CouponStateCollector calls emit, which goes through
 * collectState into handleViewEvent. handleViewEvent picks the action's case and calls one of the
 * lambdas that collectState builds. Each lambda sets a dialog flag, records a coupon type or event
 * id, forwards to forwardTarget, or shows a snackbar in scope. Every state write in collectState
 * goes through the small setter functions, and each setter only assigns the value it is given.
 */
package coupon.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

/**
 * Owns none of the states or callbacks it holds; it only writes or calls them, so they must be the
 * same objects the screen reads.
 */
internal class CouponStateCollector(
    private val buttonSheetState: ModalBottomSheetState,
    private val readState: State<() -> Unit>,
    private val typeState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val showFlagState: MutableState<Boolean>,
    private val showSecondState: MutableState<Boolean>,
    private val showThirdState: MutableState<Boolean>,
    private val eventIdState: MutableState<String>,
    private val forwardTarget: (String, Int, String?) -> Unit,
    private val scope: CoroutineScope,
    private val visibleFlag: MutableState<Boolean>,
    private val snackbarState: SnackbarHostState
) : FlowCollector<CouponViewModel.Action> {
    suspend fun collectState(action: CouponViewModel.Action) {
        // The lambdas are positional and must stay in handleViewEvent's parameter order: navigate
        // back, coupon info, password, check, applied, fellow action, fellow result, message; the
        // fellow result is forwarded with null as the third argument.
        handleViewEvent(
            action = action,
            buttonSheetState,
            getOnCouponClick(readState),
            { couponType ->
                setSnackbarText(typeState, couponType)
                // The type is written before the flag, so anything that reacts to the flag already
                // finds the new coupon type in typeState.
                setDialogFlagE(flagState, true)
            },
            { setDialogFlagA(showFlagState, true) },
            { setDialogFlagC(showSecondState, true) },
            { setConfirmDialogShown(showThirdState, true) },
            { eventId ->
                setErrorMessage(eventIdState, eventId)
            },
            { eventId, index ->
                forwardTarget.invoke(eventId, index, null)
            },
            { message, visible ->
                setDialogFlagF(visibleFlag, visible)

                // Launched in scope rather than awaited, because showSnackbar suspends until the
                // snackbar goes away and would hold up the handling of later actions.
                scope.launch {
                    // Dismissing the current snackbar first lets the new message show at once
                    // instead of waiting behind it; with none showing, the ?. call skips the
                    // dismiss.
                    snackbarState.currentSnackbarData?.dismiss()
                    snackbarState.showSnackbar(message = message, duration = SnackbarDuration.Short)
                }
            }
        )
    }

    /**
     * The flow calls this once per action, one at a time, so collectState, including any
     * suspending sheet hide, ends before the next action is handled.
     */
    override suspend fun emit(value: CouponViewModel.Action) {
        collectState(value)
    }
}

/** Writes the coupon type whose notice the info dialog shows. */
internal fun setSnackbarText(typeState: MutableState<String>, couponType: String) {
    typeState.value = couponType
}

/**
 * setDialogFlagA, C, E, F and setConfirmDialogShown all do the same single write; which dialog a
 * flag drives depends only on the state collectState passes in.
 */
internal fun setDialogFlagA(flagState: MutableState<Boolean>, shown: Boolean) {
    flagState.value = shown
}

internal fun setDialogFlagC(flagState: MutableState<Boolean>, shown: Boolean) {
    flagState.value = shown
}

internal fun setDialogFlagE(flagState: MutableState<Boolean>, shown: Boolean) {
    flagState.value = shown
}

internal fun setDialogFlagF(flagState: MutableState<Boolean>, shown: Boolean) {
    flagState.value = shown
}

internal fun setConfirmDialogShown(flagState: MutableState<Boolean>, shown: Boolean) {
    flagState.value = shown
}

/** Writes the event id of the coupon being downloaded. */
internal fun setErrorMessage(eventIdState: MutableState<String>, eventId: String) {
    eventIdState.value = eventId
}

/**
 * Passes one view-model action of the coupon download view to its handler: NavigateBack hides
 * the sheet, then goes back; ApplyCoupon shows the applied dialog. Actions the sheet handles
 * (CheckPersonalCoupon, GetSelectOptionData) are ignored here.
 */
internal suspend fun handleViewEvent(
    action: CouponViewModel.Action,
    sheetState: ModalBottomSheetState,
    onNavigateBack: () -> Unit,
    onCouponInfo: (String) -> Unit,
    onPasswordDialog: () -> Unit,
    onCheckDialog: () -> Unit,
    onAppliedDialog: () -> Unit,
    onFellowAction: (String) -> Unit,
    onFellowActionResult: (String, Int) -> Unit,
    onMessage: (String, Boolean) -> Unit
) {
    // A new Action subtype falls into else without any error and needs its own case to reach a
    // handler.
    when (action) {
        is CouponViewModel.Action.NavigateBack -> {
            // hide() suspends until the sheet is hidden, so onNavigateBack runs only afterwards;
            // if the coroutine is cancelled during the hide, onNavigateBack does not run.
            sheetState.hide()
            onNavigateBack()
        }
        is CouponViewModel.Action.ShowMessage -> onMessage(action.message, action.isBottomVisible)
        is CouponViewModel.Action.ShowPasswordDialog -> onPasswordDialog()
        is CouponViewModel.Action.ShowCheckDialog -> onCheckDialog()
        is CouponViewModel.Action.ShowCouponInfoDialog -> onCouponInfo(action.couponType)
        is CouponViewModel.Action.ExecuteFellowAction -> onFellowAction(action.eventId)
        is CouponViewModel.Action.FellowActionResult -> onFellowActionResult(action.eventId, action.position)
        is CouponViewModel.Action.ApplyCoupon -> onAppliedDialog()
        else -> Unit
    }
}
