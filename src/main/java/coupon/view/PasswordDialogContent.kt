/*
 * Renders the body of a coupon password prompt: a lock icon with a warning line, a masked
 * single-line input, a divider and a Submit label. The caller owns passwordState and the onSubmit
 * callback. The input writes every edit into that state, and tapping Submit hands the state's
 * current value to onSubmit. Because invoke reads passwordState.value, any change to the state,
 * whether from typing or from the caller, recomposes this content.
 */
package coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import app.ui.theme.Typographies
import app.ui.theme.VectorIcons
import compose.extension.noRippleClickable
import net.sytador.common.R

/**
 * The class holds no Compose state of its own; the text lives only in the MutableState passed in,
 * which the caller creates and can also read or reset.
 */
internal class PasswordDialogContent(
    private val themeColors: ThemeColors,
    private val icons: VectorIcons,
    private val typographies: Typographies,
    private val passwordState: MutableState<String>,
    private val onSubmit: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading the state here registers invoke for recomposition, so the field redraws with
        // each keystroke stored by onValueChange below.
        val text = passwordState.value
        Column(
            modifier = Modifier
                .padding(top = 30.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    imageVector = icons.makeDownloadPasswordCouponLock16(
                        fillColor1 = themeColors.colorResource(R.color.text_gray_color),
                        16,
                        16
                    ),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.CouponWarning),
                    modifier = Modifier.padding(start = 4.dp),
                    style = typographies.headerStyles.secondary().labelStyle(),
                    color = themeColors.colorResource(R.color.text_gray_color),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Modifier order matters here. The horizontal padding comes first, so the white
            // background and the 1dp rounded border are drawn only over the field area, not over
            // the 30dp margins. PasswordVisualTransformation masks the characters only on screen,
            // so passwordState keeps the plain text.
            TextField(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = themeColors.colorResource(R.color.white_background))
                    .border(
                        width = 1.dp,
                        shape = RoundedCornerShape(8.dp),
                        color = themeColors.colorResource(R.color.gray_border)
                    ),
                value = text,
                onValueChange = { passwordState.value = it },
                visualTransformation = PasswordVisualTransformation(),
                textStyle = typographies.headerStyles.secondary().inputStyle(),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = themeColors.colorResource(R.color.grey_bg_paragraph),
                    backgroundColor = themeColors.colorResource(R.color.white),
                    focusedIndicatorColor = themeColors.colorResource(R.color.gray_indicator),
                    unfocusedIndicatorColor = themeColors.colorResource(R.color.gray_indicator)
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = themeColors.colorResource(R.color.gray_button_bg),
                thickness = 1.dp
            )
            // The click modifier is applied before the 18dp vertical padding, so the tap area
            // covers the whole padded row, not just the label's glyphs.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // This reads passwordState at tap time rather than the text captured
                        // during composition, so the latest value is sent. An empty string is
                        // submitted as is, because nothing here checks it.
                        onSubmit.invoke(passwordState.value)
                    }
                    .padding(vertical = 18.dp),
                text = stringResource(R.string.Submit),
                style = typographies.captionStyles.secondary()
                    .buttonStyle(),
                color = themeColors.colorResource(R.color.text_gray_color),
                textAlign = TextAlign.Center
            )
        }

    }
}
