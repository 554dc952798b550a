package coupon.view

import androidx.compose.runtime.MutableState

/** The password typed into the coupon password dialog, as TextRefreshAction reads it. */
internal fun getPasswordText(passwordState: MutableState<String>): String = passwordState.value

/** Replaces the typed password, as TextUpdateAction writes it. */
internal fun setPasswordText(passwordState: MutableState<String>, text: String) {
    passwordState.value = text
}
