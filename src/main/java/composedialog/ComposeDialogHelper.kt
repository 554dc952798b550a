package composedialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shows Compose content in a plain dialog. The pair holds the dialog and the ComposeView it shows,
 * so the caller can tell whether a dialog is still up.
 */
object ComposeDialogHelper {

    fun showDialog(
        activity: Activity,
        onDismiss: () -> Unit,
        rootView: View,
        keyListener: DialogInterface.OnKeyListener? = null,
        cancelable: Boolean = true,
        content: @Composable () -> Unit
    ): Pair<Dialog?, Any?> {
        val composeView = ComposeView(activity).apply {
            // The dialog window is not under the activity's view tree, so the owners are set here.
            (activity as? ComponentActivity)?.let { owner ->
                setViewTreeLifecycleOwner(owner)
                setViewTreeViewModelStoreOwner(owner)
                setViewTreeSavedStateRegistryOwner(owner)
            }
            setContent(content)
        }
        val dialog = Dialog(activity).apply {
            setContentView(
                composeView,
                ViewGroup.LayoutParams(rootView.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            keyListener?.let { setOnKeyListener(it) }
            setOnDismissListener { onDismiss() }
        }
        dialog.show()
        return Pair(dialog, composeView)
    }
}
