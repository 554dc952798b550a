/*
 * Submits the phone form. It clears the first-field error, hides the software keyboard when a
 * TextInputService exists, and passes four values to onSubmit: the selected nation's
 * countryCodeValue as a string, the area code, and both field texts. The fifth argument is a new
 * ValidationResultHandler. A false result sets the first error flag. A true result sets the second
 * error flag and launches a delayed focus request in scope.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import net.sytador.common.data.models.MobileNation

/** 제출 클릭: 키보드를 숨기고 입력값을 [onSubmit] 으로 전달. */
internal class SubmitPhoneFormAction(
    private val textInputService: TextInputService?,
    private val onSubmit: (String, String, String, String, Function1<Boolean, Unit>) -> Unit,
    private val firstField: MutableState<TextFieldValue>,
    private val secondField: MutableState<TextFieldValue>,
    private val firstError: MutableState<Boolean>,
    private val nationState: MutableState<MobileNation>,
    private val areaCodeState: MutableState<String>,
    private val scope: CoroutineScope,
    private val secondError: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : Function0<Unit> {
    override fun invoke() {
        // This is cleared first, so only a new false result can turn it back on.
        firstError.setFirstFieldError(false)
        textInputService?.hideSoftwareKeyboard()
        onSubmit(
            nationState.selectedNation.countryCodeValue.toString(),
            areaCodeState.getAreaCode(),
            firstField.value.text,
            secondField.value.text,
            ValidationResultHandler(scope, firstError, secondError, focusRequester),
        )
    }
}
