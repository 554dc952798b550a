package coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Marks that the sheet has been expanded, as SheetValueCollector does on Expanded. */
internal fun setSnackbarVisible(visibleFlag: MutableState<Boolean>, visible: Boolean) {
    visibleFlag.value = visible
}

/** True once the sheet has been expanded (read when it is hidden again). */
internal fun isCheckDialogShown(visibleFlag: MutableState<Boolean>): Boolean = visibleFlag.value

/** The latest coupon click callback, read at call time. */
internal fun getOnCouponClick(clickState: State<() -> Unit>): () -> Unit = clickState.value
