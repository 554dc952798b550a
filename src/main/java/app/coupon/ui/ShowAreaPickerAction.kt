package app.coupon.ui

import androidx.compose.runtime.MutableState

/** 지역 번호 선택 표시 상태를 true 로 설정. */
internal class ShowAreaPickerAction(
    private val areaPickerVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The area code picker is shown by setting the flag to true.
        areaPickerVisible.setAreaPickerVisible(true)
    }
}
