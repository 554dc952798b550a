package app.coupon.ui

import androidx.compose.runtime.MutableState

/** 지역 번호 선택 표시 상태를 false 로 설정. */
internal class HideAreaPickerAction(
    private val areaPickerVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        areaPickerVisible.setAreaPickerVisible(false)
    }
}
