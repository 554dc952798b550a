package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Shares a link by e-mail (channel "E" of the share sheets): opens the mail app with the text as
 * the body and the given subject. Each call site names the same step its own way.
 */
object LinkNavigator {

    @JvmStatic
    fun openShareEmail(context: Context?, text: String?, subject: String?) {
        if (context == null || text.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
            .putExtra(Intent.EXTRA_TEXT, text)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("LinkNavigator", "no mail app", e)
        }
    }

    @JvmStatic
    fun openLink(context: Context?, text: String?, subject: String?) = openShareEmail(context, text, subject)

    @JvmStatic
    fun open(context: Context?, text: String?, subject: String?) = openShareEmail(context, text, subject)

    @JvmStatic
    fun navigate(context: Context?, text: String?, subject: String?) = openShareEmail(context, text, subject)
}
