package app.coupon.ui

import androidx.compose.runtime.MutableState

/**
 * invoke() → 국가 선택 표시 상태를 true 로 설정.
 */
internal class ShowNationPickerAction(
    private val nationPickerVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The picker is shown. Only the shared helper writes the state.
        nationPickerVisible.setNationPickerVisible(true)
    }
}
