/*
 * Shows Android Dialogs whose whole content is a Compose view, either as a titled alert card or as
 * a full-screen layer that the caller draws. On the alert path, showAlertBox turns resource ids
 * into strings and passes them to createAlertDialog. createAlertDialog builds the Dialog, wraps
 * renderAlertBox in a Compose view and shows it. The card's close icon and buttons run the
 * caller's callback and then one shared close lambda, which dismisses the dialog and calls
 * onDismiss. Both builders copy rootView's lifecycle, ViewModel store and saved-state registry
 * owners onto the Compose view after setContentView and before show().
 */
package app.point

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.setComposeContent
import net.sytador.common.R

/**
 * Compose 弹窗对话框统一封装。
 *
 * 该方法是对 Dialog + ComposeView + lifecycle 绑定模式的二次抽象
 *
 * 职责分解为三个方法：
 * - [createAlertDialog] — 构建对话框容器并绑定 Lifecycle/ViewModel
 * - [renderAlertBox] — 渲染 Compose 内容
 * - [showAlertBox] — 入口编排，仅负责参数解析与发起调用
 */
fun showAlertBox(
    context: Context?,
    rootView: View,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    title: Int? = null,
    content: Int,
    sureBtnMsg: Int? = null,
    cancelBtnMsg: Int? = null,
    statusBarColor: Int? = null,
    textAlignment: TextAlign = TextAlign.Center,
    customContent: @Composable ((() -> Unit) -> Unit)? = null
) {
    // A null context makes the call a no-op: no dialog appears and no callback runs, onDismiss
    // included.
    if (context == null) return

    // An optional id left null stays null, and null later hides the title or the matching button.
    // Content is required, so its getString always runs, and a bad id fails here before any dialog
    // exists.
    val titleStr = title?.let { context.getString(it) }
    val contentStr = context.getString(content)
    val sureBtnStr = sureBtnMsg?.let { context.getString(it) }
    val cancelBtnStr = cancelBtnMsg?.let { context.getString(it) }

    createAlertDialog(
        context = context, onDismiss = onDismiss,
        rootView = rootView, onConfirm = onConfirm, onCancel = onCancel,
        title = titleStr, message = contentStr,
        sureBtnMsg = sureBtnStr,
        cancelBtnMsg = cancelBtnStr,
        statusBarColor = statusBarColor,
        textAlignment = textAlignment, onContent = customContent)
}

/**
 * 构建 AlertDialog 容器并绑定 Lifecycle。
 */
fun createAlertDialog(
    context: Context, onDismiss: () -> Unit, rootView: View,
    onConfirm: () -> Unit, onCancel: () -> Unit,
    title: String?, message: String, sureBtnMsg: String?, cancelBtnMsg: String?,
    statusBarColor: Int?,
    textAlignment: TextAlign, onContent: @Composable ((() -> Unit) -> Unit)?) {
    // This theme gives a window with no title bar and a translucent background, so the Compose Box
    // below paints the backdrop behind the card.
    val dialog =
        Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)

    // Runs only when a color is given. The translucent-status flag is cleared and system-bar
    // background drawing is enabled so that setStatusBarColor can take effect. With no color, the
    // status bar keeps whatever the theme sets.
    statusBarColor?.let {
        val window = dialog.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(it)
    }

    // This is the alert's only exit: dismiss the dialog, then call onDismiss. No dismiss listener
    // is set and the dialog is not cancelable, so onDismiss runs only when the close icon, a
    // button or custom content calls this lambda.
    val close: () -> Unit = {
        dialog.dismiss()
        onDismiss()
    }
    val contentView = setComposeContent(context) {
        // The backdrop color comes from the theme locals, and the Box centers the card inside it.
        val colorExpand = AppLocals.LocalExtendColors.current
        Box(
            modifier = Modifier.background(colorExpand.immutabilityColor.background),
            contentAlignment = Alignment.Center
        ) {
            renderAlertBox(
                content = message, title = title,
                sureBtnMsg = sureBtnMsg, cancelBtnMsg = cancelBtnMsg,
                textAlignment = textAlignment, customContent = onContent,
                onConfirm = onConfirm, onCancel = onCancel,
                onDispose = close
            )
        }
    }

    // The dialog's window is a separate view hierarchy from rootView. The owners found on rootView
    // are therefore copied onto the Compose view here, before show() attaches it. If rootView has
    // no such owner, the find call returns null and null is set.
    dialog.setContentView(contentView)
    contentView.setViewTreeLifecycleOwner(rootView.findViewTreeLifecycleOwner())
    contentView.setViewTreeViewModelStoreOwner(rootView.findViewTreeViewModelStoreOwner())
    contentView.setViewTreeSavedStateRegistryOwner(rootView.findViewTreeSavedStateRegistryOwner())

    // Back presses and outside touches do not close the alert, so only the card's own controls can
    // end it.
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * 通用全屏弹窗封装。
 *
 * 基于 Dialog + ComposeView 的基础设施模式，
 * 将「窗口构建 -> Lifecycle 绑定 」抽象到底层。
 */
fun showFullScreenDialog(
    context: Context,
    onDismiss: () -> Unit,
    rootView: View,
    statusBarColor: Int? = null,
    onKeyListener: DialogInterface.OnKeyListener? = null,
    isSystemUiOverlay: Boolean = false,
    onContent: @Composable ((() -> Unit) -> Unit)? = null,
): Pair<Dialog, AbstractComposeView> {
    // The window is set to MATCH_PARENT in both directions, with a transparent background and no
    // dimming. Whatever onContent draws is the whole visible layer over the screen.
    val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // When the flag is true, the window type switches to TYPE_APPLICATION_PANEL.
        if (isSystemUiOverlay) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
        // Unlike the alert path, no status-bar window flags are changed before the color is
        // applied.
        statusBarColor?.let { window?.setStatusBarColor(it) }
    }
    // This lambda only dismisses. onDismiss reaches the caller through the dismiss listener below,
    // so it runs on any dismissal: this lambda, a back-press cancel (the dialog stays cancelable)
    // or a dismiss() call on the returned Dialog.
    val dialogClose = {
        dialog.dismiss()
    }
    // If onContent is null, nothing is composed and an empty transparent dialog is shown.
    val contentView = setComposeContent(context) {
        onContent?.invoke(dialogClose)
    }
    dialog.setContentView(contentView)
    // The listener sees key events before the dialog's default handling. If it returns true for
    // the back key, the dialog stays open.
    onKeyListener?.let { dialog.setOnKeyListener(it) }
    dialog.setOnDismissListener { onDismiss() }
    contentView.setViewTreeLifecycleOwner(rootView.findViewTreeLifecycleOwner())
    contentView.setViewTreeViewModelStoreOwner(rootView.findViewTreeViewModelStoreOwner())
    contentView.setViewTreeSavedStateRegistryOwner(rootView.findViewTreeSavedStateRegistryOwner())
    dialog.show()
    // The dialog and its view are returned so the caller can dismiss or reuse them later.
    return dialog to contentView
}

/**
 * 渲染弹窗内容卡片。
 */
@Composable
@SuppressLint("UnrememberedMutableInteractionSource")
private fun renderAlertBox(
    content: String,
    title: String?,
    sureBtnMsg: String?,
    cancelBtnMsg: String?,
    textAlignment: TextAlign,
    customContent: @Composable ((() -> Unit) -> Unit)?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDispose: () -> Unit
) {

    val colorExpand = AppLocals.LocalExtendColors.current
    val typographyExpand = AppLocals.LocalExtendTypography.current
    val dimensionExpand = AppLocals.LocalExtendDimensions.current
    // The card fills the available width minus spacing20 on each side, with shape6 corners and a
    // white surface.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionExpand.spacing.spacing20)
        , shape = CornerShapes.shape6
        , color = colorExpand.immutabilityColor.white
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionExpand.borderSpec.contentPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title box all the width left in the row, so the close icon
                // stays at the end even when the title is null.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    title?.let {
                        Text(
                            text = it,
                            color = colorExpand.immutabilityColor.textPrimary,
                            fontWeight = FontWeight.Normal,
                            style = typographyExpand.couponDescription()
                        )
                    }
                }
                // The interaction source is remembered so it stays the same across recompositions,
                // and indication = null turns off the ripple.
                val close = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.icon_close_gray),
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        interactionSource = close,
                        indication = null, // 隐藏波纹
                    ) {
                        // The close icon acts as cancel: onCancel runs first, then onDispose, the
                        // same order as the cancel button.
                        onCancel()
                        onDispose()
                    }
                )
            }
            Divider(
                color = colorExpand.immutabilityColor.divider,
                thickness = dimensionExpand.outlineWidth,
            )
            Text(
                text = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionExpand.borderSpec.cardPadding),
                color = colorExpand.immutabilityColor.textPrimary,
                textAlign = textAlignment,
                style = typographyExpand.couponText(),
            )
            // Custom content sits under the message and receives onDispose so it can close the
            // dialog itself. Closing this way runs onDismiss but neither onConfirm nor onCancel.
            customContent?.let {
                Box(
                    modifier = Modifier
                        .padding(dimensionExpand.borderSpec.cardPadding)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    it.invoke(onDispose)
                }
            }
            Spacer(modifier = Modifier.height(dimensionExpand.spacing.spacing20))

            // The button row appears only if at least one label is set. With both labels null,
            // only the close icon or custom content can close the dialog. Each button present has
            // weight 1f, so two buttons take half the row each and a single button takes the whole
            // row.
            if (cancelBtnMsg != null || sureBtnMsg != null) {
                Row(
                    modifier = Modifier.height(dimensionExpand.borderSpec.buttonHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (cancelBtnMsg != null) {
                        // The cancel button comes first in the row, so it sits on the left.
                        TextButton(
                            onClick = {
                                onCancel()
                                onDispose()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(colorExpand.immutabilityColor.surfaceGray),
                        ) {
                            Text(
                                text = cancelBtnMsg,
                                color = colorExpand.immutabilityColor.textPrimary,
                                fontWeight = FontWeight.Normal,
                                style = typographyExpand.couponDescription()
                            )
                        }
                    }
                    if (sureBtnMsg != null) {
                        // Confirm runs onConfirm before onDispose, so the callback fires while the
                        // dialog is still showing. Its black background and white text are fixed
                        // colors, not taken from the theme.
                        TextButton(
                            onClick = {
                                onConfirm()
                                onDispose()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(Color.Black),
                        ) {
                            Text(
                                text = sureBtnMsg,
                                color = Color.White,
                                fontWeight = FontWeight.Normal,
                                style = typographyExpand.couponDescription()
                            )
                        }
                    }
                }
            }
        }
    }
}
