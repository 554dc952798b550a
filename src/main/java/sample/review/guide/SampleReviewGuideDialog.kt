/*
 * Builds a modal bottom sheet that guides the user to a review event for a sample item. The sheet
 * shows headings, a point label, the sample's image with a type badge, its details, an info note
 * and an action button. createSampleReviewDialog returns a composable that takes a dismiss
 * callback. That composable creates a sheet state that starts hidden, closes the sheet when the
 * view model's event flow emits, and hands the state to drawReviewSheet. drawReviewSheet opens the
 * sheet once, hides it after the button is used, and calls the dismiss callback when it settles
 * hidden. drawReviewContent lays out the content and reports the tapped button's action script.
 */
package sample.review.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.point.loadGlideImageFromUrl
import app.point.modalCloseBottomSheet as ModalCloseBottomSheet
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ImageScaleType
import app.util2.ImageType
import compose.extension.noRippleClickable
import kotlinx.coroutines.launch
import net.sytador.common.R
import net.sytador.common.domain.models.sample.SampleReviewGuideViewObject
import net.sytador.common.shopping.sample.viewmodel.SampleViewModel

/**
 * リアルレビューイベント案内のボトムシート
 *
 * @param sample 案内に表示するレビューイベント情報
 * @param onActionScript ボタン操作時に呼び出されるアクションスクリプト処理のコールバック
 * @param sheetState モーダルシート制御状態
 * @param onDismiss モーダル終了時のコールバック処理
 */
@Composable
private fun drawReviewSheet(
    sample: SampleReviewGuideViewObject,
    onActionScript: (String) -> Unit,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit
) {
    // A scope is needed because hide() is a suspend call, while onClose is invoked from plain
    // click callbacks.
    val scope = rememberCoroutineScope()
    // Starts false, so the Hidden value the sheet is created with is not treated as a close. It
    // turns true when the show effect below starts.
    val isAnimReady = remember { mutableStateOf(false) }
    // Only starts the hide animation and does not call onDismiss itself. Dismissal is reported by
    // the currentValue effect once the sheet has settled at Hidden.
    val onClose: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }
    }

    // 表示開始後にシートが閉じられたら終了処理を呼ぶ
    LaunchedEffect(sheetState.currentValue) {
        // The effect restarts whenever currentValue changes, for example from Expanded to Hidden
        // after onClose, a swipe or the view model event. Only a settled Hidden state after the
        // sheet was made ready calls onDismiss.
        if (isAnimReady.value) {
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden && !sheetState.isVisible) {
                onDismiss()
            }
        }
    }

    // Keyed on Unit, so this runs once each time the sheet enters composition.
    // createSampleReviewDialog always passes a state that starts Hidden, so this animates it open.
    LaunchedEffect(Unit) {
        isAnimReady.value = true
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            sheetState.show()
        }
    }

    // The wrapper's close control uses the same onClose as the button, so every way of closing
    // goes through hide() and ends in the currentValue effect.
    ModalCloseBottomSheet(true, state = sheetState, onClose = onClose) {
        // The action script is forwarded before the hide starts, so the caller handles it while
        // the sheet is still on screen.
        drawReviewContent(sample) { actionScript ->
            onActionScript(actionScript)
            onClose()
        }
    }
}

@Composable
private fun drawReviewContent(
    sample: SampleReviewGuideViewObject,
    onActionScript: (String) -> Unit
) {
    // These theme locals supply the color parser, the text styles and the info icon builder used
    // below.
    val colors = AppLocals.LocalExtendColors.current
    val typo = AppLocals.LocalExtendTypography.current
    val icons = AppLocals.LocalTypography.current
    val scrollState = rememberScrollState()

    // 背景色適用
    val gradientBrush = if (!sample.sampleTypeLabel?.backgroundColor?.startColor.isNullOrEmpty()
        && !sample.sampleTypeLabel?.backgroundColor?.endColor.isNullOrEmpty()) {
        // A gradient is built only when both the start and end colors are non-empty. Each is run
        // through AppUtils.toHexColor before parsing. remember is keyed on the parsed colors, so
        // the brush is rebuilt only when they change. Otherwise the value is null, and
        // withBrushBackground then draws no badge background.
        val startColor = colors.parseColor(AppUtils.toHexColor(sample.sampleTypeLabel?.backgroundColor?.startColor))
        val endColor = colors.parseColor(AppUtils.toHexColor(sample.sampleTypeLabel?.backgroundColor?.endColor))
        remember(startColor, endColor) {
            Brush.horizontalGradient(0.0f to startColor, 1.0f to endColor)
        }
    } else {
        null
    }

    // The outer column holds the scrollable content and the fixed button. Its 43dp bottom padding
    // keeps the button clear of the sheet's edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 43.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill = false) lets this scrolling part shrink when the content is taller than
        // the sheet, which keeps the button visible. It does not stretch the part when the content
        // is short.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // メイン見出し
            if (!sample.mainTitle.isNullOrEmpty()) {
                // Each optional text is drawn only when non-empty, so missing fields leave no
                // blank space or padding.
                Text(text = sample.mainTitle ?: "",
                    style = TextStyle(
                        color = colors.colorResource(id = R.color.textColor1),
                        fontSize = 18f.dpAsSp(),
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.CenterHorizontally))
            }

            // サブ見出し
            if (!sample.subTitle.isNullOrEmpty()) {
                Text(text = sample.subTitle ?: "",
                    style = TextStyle(
                        color = colors.colorResource(id = R.color.textColor3),
                        fontSize = 14f.dpAsSp(),
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .align(Alignment.CenterHorizontally))
            }

            // 獲得ポイント表示
            if (!sample.realReviewEventPointLabel.isNullOrEmpty()) {
                // The point row uses a red rounded background, with a gift image on the left and
                // the label filling the rest of the width.
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = colors.colorResource(id = R.color.red6),
                            shape = RoundedCornerShape(8.dp)
                        )) {
                    // The empty contentDescription marks the image as decorative.
                    Image(painter = painterResource(id = R.drawable.review_gift),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                            .size(width = 53.dp, height = 46.dp))
                    Text(text = sample.realReviewEventPointLabel ?: "",
                        color = colors.colorResource(id = R.color.textColor5),
                        style = typo.headerStyles.regular.getTitle3_150(),
                        modifier = Modifier
                            .padding(start = 10.dp, end = 16.dp)
                            .fillMaxWidth())
                }
            }

            // サンプル商品情報
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colors.colorResource(id = R.color.gray1),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // サンプル商品画像
                Box(contentAlignment = Alignment.TopStart) {
                    // A null URL is passed as an empty string. The placeholder options from
                    // ImageLoader then set what is shown in the 108dp center-cropped frame.
                    loadGlideImageFromUrl(
                        sample.sampleImageUrl ?: "",
                        modifier = Modifier
                            .size(108.dp)
                            .clip(CornerShapes.shape8)
                    ) {
                        it.setImageScale(ImageScaleType.CENTER_CROP)
                            .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL))
                    }

                    // サンプル種別表示
                    if (!sample.sampleTypeLabel?.text.isNullOrEmpty()) {
                        // The type badge overlays the bottom-start corner of the image, inset 6dp.
                        // Its gradient is present only when both label colors were set.
                        Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                            .padding(start = 6.dp, bottom = 6.dp)
                            .align(Alignment.BottomStart)
                            .withBrushBackground(gradientBrush)) {
                            Text(text = sample.sampleTypeLabel?.text ?: "",
                                style = TextStyle(
                                    color = colors.parseColor(sample.sampleTypeLabel?.textColor ?: "#ffffff"),
                                    fontSize = 11f.dpAsSp(),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                ),
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp))
                        }
                    }
                }

                // サンプル情報
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // レビューの期限
                    if (!sample.dueDate.isNullOrEmpty()) {
                        // The due date sits in a red chip sized to its text, above the other
                        // sample details.
                        Box(contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .wrapContentHeight()
                                .background(
                                    color = colors.colorResource(id = R.color.red1),
                                    shape = CornerShapes.shape6Alt
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)) {
                            Text(text = sample.dueDate ?: "",
                                style = TextStyle(
                                    color = colors.colorResource(id = R.color.red3),
                                    fontSize = 14f.dpAsSp(),
                                    lineHeight = 22.sp
                                ),
                                modifier = Modifier.align(Alignment.Center))
                        }
                    }

                    // サンプル名
                    if (!sample.sampleName.isNullOrEmpty()) {
                        // The name and the options are each kept to one unwrapped line, ending in
                        // an ellipsis, so long values don't push the delivery date down.
                        Text(text = sample.sampleName ?: "",
                            style = TextStyle(
                                color = colors.colorResource(id = R.color.textColor2),
                                fontSize = 14f.dpAsSp(),
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier.padding(top = 4.dp),
                            softWrap = false,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // サンプルオプション
                    if (!sample.sampleOptions.isNullOrEmpty()) {
                        Text(text = sample.sampleOptions ?: "",
                            style = TextStyle(
                                color = colors.colorResource(id = R.color.textColor4),
                                fontSize = 14f.dpAsSp(),
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier.padding(top = 4.dp),
                            softWrap = false,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // 配送日
                    if (!sample.deliveryDate.isNullOrEmpty()) {
                        Text(text = sample.deliveryDate ?: "",
                            style = TextStyle(
                                color = colors.colorResource(id = R.color.textColor4),
                                fontSize = 14f.dpAsSp(),
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier.padding(bottom = 2.dp))
                    }
                }
            }

            // 案内文言
            if (!sample.infoText.isNullOrEmpty()) {
                // The 26dp bottom padding here is the only gap between the info note and the
                // button. When infoText is empty, the button follows the sample box directly.
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 26.dp)) {
                    // The info icon is built at 20 by 20 from a gray and three background colors,
                    // then drawn at 20dp.
                    Image(imageVector = icons.makeInformationCircle20(
                        colors.colorResource(id = R.color.gray8),
                        colors.colorResource(id = R.color.bgColor2),
                        colors.colorResource(id = R.color.bgColor2),
                        colors.colorResource(id = R.color.bgColor2),
                        20,
                        20
                    ),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp))
                    Text(text = sample.infoText ?: "",
                        color = colors.colorResource(id = R.color.textColor4),
                        style = typo.headerStyles.regular.getTitle3_150(),
                        modifier = Modifier.padding(start = 8.dp))
                }
            }
        }

        // ボタン
        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .background(
                    color = colors.colorResource(id = R.color.red4),
                    shape = CornerShapes.shape4
                )
                .noRippleClickable { onActionScript.invoke(sample.buttonActionScript ?: "") }) {
            // The string resource is used only when the label is null. An empty label shows an
            // empty button.
            Text(text = sample.realReviewEventPointButton ?: stringResource(id = R.string.review_write_enter),
                style = TextStyle(
                    color = colors.colorResource(id = R.color.bgColor2),
                    fontSize = 16f.dpAsSp(),
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center)
        }
    }
}

/**
 * Returns the receiver unchanged when no brush is given, so callers can chain it without
 * branching. Otherwise it paints the brush clipped to CornerShapes.shape3.
 */
fun Modifier.withBrushBackground(brush: Brush?): Modifier =
    if (brush != null) {
        background(brush, CornerShapes.shape3)
    } else {
        this
    }

/**
 * リアルレビューイベント案内モーダル
 *
 * @param sample 案内に表示するレビューイベント情報
 * @param viewModel 閉じるイベントを通知するViewModel
 * @param onSampleClick ボタン操作時に呼び出される処理のコールバック
 * @return 表示用のComposeコールバック
 */
fun createSampleReviewDialog(
    sample: SampleReviewGuideViewObject,
    viewModel: SampleViewModel,
    onSampleClick: (String) -> Unit
) : @Composable (dismiss: () -> Unit) -> Unit {
    // Each composition of the returned lambda remembers its own sheet state. It starts Hidden with
    // skipHalfExpanded, so show() goes straight to full expansion.
    return { onDismiss ->
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        // 閉じるイベント受信時、表示中ならシートを閉じ、閉じていれば終了処理を呼ぶ
        LaunchedEffect(Unit) {
            // The collection lasts as long as the composable. On each event, a sheet that is shown
            // or heading toward shown is hidden, and onDismiss then comes from drawReviewSheet's
            // effect. If the sheet is already hidden or heading there, onDismiss is called
            // directly.
            viewModel.getEventFlow3().collect {
                if (sheetState.targetValue != ModalBottomSheetValue.Hidden) {
                    sheetState.hide()
                } else {
                    onDismiss.invoke()
                }
            }
        }
        // The same onDismiss and sheetState are shared with drawReviewSheet, so both the view
        // model path and the sheet's own close path end in that one callback.
        drawReviewSheet(sample, onSampleClick, sheetState, onDismiss)
    }
}

/** dp as sp at the current density, so the font scale does not change the size (the theme's dpToSp). */
@Composable
private fun Float.dpAsSp(): TextUnit = with(LocalDensity.current) { this@dpAsSp.dp.toSp() }
