package app.coupon.ui

import androidx.compose.runtime.MutableState
import net.sytador.common.data.models.MobileNation

/**
 * 선택된 국가가 변경되면 저장하고 area code 를 해당 국가의 첫번째 값으로 갱신.
 */
internal class NationSelectedHandler(
    private val nationState: MutableState<MobileNation>,
    private val areaCodeState: MutableState<String>,
) : Function1<MobileNation, Unit> {
    override fun invoke(nation: MobileNation) {
        // Choosing the same nation again leaves the current area code untouched.
        if (nation != nationState.selectedNation) {
            nationState.setSelectedNation(nation)
            // The nation must be set first, because this reads it back. It throws if areaCodes is
            // empty.
            areaCodeState.setAreaCode(nationState.selectedNation.areaCodes.first())
        }
    }
}
