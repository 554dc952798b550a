/*
 * Checks runtime permissions and requests them, showing a non-cancelable rationale dialog whose
 * positive button opens the app's system settings. runWithStoragePermission picks the storage
 * permissions for the running API level and runs its callback at once if access is already held.
 * Otherwise it hands request code 102 to requestWithRationale. requestWithRationale either shows
 * the dialog or asks the system, never both. allGranted reduces a grant-result array to one
 * Boolean.
 */
package permissions

import logging.Logger
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    /**
     * Codes 100, 101 and 102 each format their own string resource with one shared resource as the
     * argument. Code 105 joins the 100 and 102 messages with a newline. Any other code gives an
     * empty string.
     */
    private fun permissionMessage(context: Context, permissionCode: Int): String {
        return when (permissionCode) {
            100 ->
                String.format(
                    context.getString(2131887064),
                    context.getString(2131886215)
                )

            101 ->
                String.format(
                    context.getString(2131887065),
                    context.getString(2131886215)
                )

            102 ->
                String.format(
                    context.getString(2131887066),
                    context.getString(2131886215)
                )

            105 -> {
                permissionMessage(context, 100) +
                        "\n" +
                        permissionMessage(context, 102)
            }

            else -> ""
        }
    }

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showRationale(activity: Activity, message: String) {
        // An empty message means neither a dialog nor a system request, because
        // requestWithRationale returns right after calling this.
        if (TextUtils.isEmpty(message)) {
            return
        }
        val builder = AlertDialog.Builder(activity)
        // The dialog can't be cancelled, so it closes only through the negative button or the
        // Setting button.
        builder.setMessage(message)
            .setCancelable(false)
            .setNegativeButton(2131886321, ::dismissDialog)
            .setPositiveButton("Setting") { dialog, idx -> openAppSettings(activity, dialog, idx) }
        builder.show()
    }

    private fun dismissDialog(dialog: DialogInterface, idx: Int) {
        dialog.dismiss()
    }

    private fun openAppSettings(activity: Activity, dialog: DialogInterface?, idx: Int) {
        // This opens this app's details page in system settings. If no activity handles that
        // intent, it falls back to the general app list. Both paths use request code 135.
        try {
            val uri = Uri.parse("package:" + activity.packageName)
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).setData(uri)
            activity.startActivityForResult(intent, 135)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e)
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            activity.startActivityForResult(intent, 135)
        }
    }

    /**
     * On API 33 and up, both media image and video permissions are needed. On API 29 to 32, read
     * storage is needed, and below 29, write storage.
     */
    fun runWithStoragePermission(activity: AppCompatActivity, run: () -> Unit) {
        val hasPermission: Boolean
        val permissions: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
            var allGranted = true
            for (permission in permissions) {
                if (!isGranted(activity, permission)) {
                    allGranted = false
                    break
                }
            }
            // On API 34 and up, user-selected visual access alone is enough. For example, with
            // only partial photo access granted, allGranted is false but hasPermission is true, so
            // run is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                hasPermission = isGranted(
                    activity,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ) || allGranted
            } else {
                hasPermission = allGranted
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            hasPermission = isGranted(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            hasPermission = isGranted(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (hasPermission) {
            run()
        } else {
            // The run callback isn't stored, so nothing here calls it after a later grant.
            requestWithRationale(activity, 102, permissions)
        }
    }

    fun requestWithRationale(
        activity: Activity,
        permissionCode: Int,
        permissions: Array<String>
    ) {
        // If any single permission needs a rationale, the dialog is shown instead of the request.
        // The system request goes out only when none of them needs one.
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                )
            ) {
                val message = permissionMessage(activity, permissionCode)
                showRationale(activity, message)
                return
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, permissionCode)
    }

    fun allGranted(grantResults: IntArray): Boolean {
        // An empty result array counts as not granted.
        if (grantResults.isEmpty()) {
            return false
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
