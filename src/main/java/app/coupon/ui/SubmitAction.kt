/*
 * Submit handler that hides the software keyboard, then passes five strings read from the form
 * states at the time of the call to submit, along with a completion callback. When submit reports
 * true, first and then second run.
 */
package app.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import net.sytador.common.data.models.MobileNation

// kotlin.jvm.functions.Function0<kotlin.Unit>
internal class SubmitAction(
    private val textInputService: TextInputService?,
    private val submit: (String, String, String, String, String, (Boolean) -> Unit) -> Unit,
    private val firstState: MutableState<TextFieldValue>,
    private val countryState: MutableState<MobileNation>,
    private val phoneState: MutableState<String>,
    private val secondState: MutableState<TextFieldValue>,
    private val thirdState: MutableState<TextFieldValue>,
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        textInputService?.hideSoftwareKeyboard()
        // Argument order matters: first field text, country code as a string, the phone state's
        // area code, then the second and third field texts.
        submit(
            firstState.value.text,
            countryState.selectedNation.countryCodeValue.toString(),
            phoneState.getAreaCode(),
            secondState.value.text,
            thirdState.value.text,
            BooleanCallbackInvoker(first, second),
        )
    }
}
