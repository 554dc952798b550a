package app.coupon.ui

import androidx.compose.runtime.MutableState

/** 국가 선택 표시 상태를 false 로 설정. */
internal class HideNationPickerAction(
    private val nationPickerVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The nation picker is hidden by setting the flag to false.
        nationPickerVisible.setNationPickerVisible(false)
    }
}
