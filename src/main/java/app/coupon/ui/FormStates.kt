package app.coupon.ui

import androidx.compose.runtime.MutableState
import net.sytador.common.data.models.MobileNation

// Reads and writes of the remembered states of the phone-check and image forms, as their lambdas
// in this package call them.

internal val MutableState<MobileNation>.selectedNation: MobileNation
    get() = value

internal fun MutableState<MobileNation>.setSelectedNation(nation: MobileNation) {
    value = nation
}

internal fun MutableState<String>.getAreaCode(): String = value

internal fun MutableState<String>.setAreaCode(areaCode: String) {
    value = areaCode
}

internal fun MutableState<Boolean>.setAreaPickerVisible(visible: Boolean) {
    value = visible
}

internal fun MutableState<Boolean>.setNationPickerVisible(visible: Boolean) {
    value = visible
}

internal fun MutableState<Boolean>.setFirstFieldError(error: Boolean) {
    value = error
}

internal fun MutableState<Boolean>.setSecondFieldError(error: Boolean) {
    value = error
}

internal fun MutableState<Boolean>.setLogoVisible(visible: Boolean) {
    value = visible
}
