package app.util3

import android.content.Context
import android.content.Intent
import constants.FilterConstants

object LogBroadcaster {
    private fun broadcastLog(apiName: String, log: String, domain: String, context: Context, logSwitch: String, logLevel: Int) {
        val intent = Intent()
        intent.action = "net.sytador.shopping.logPrinter"
        // For example, with emoji "🔵" and domain "api", the message is "🔵 [ api ] name", a
        // newline, then the log.
        val logIdentifier = " [ %s ] ".format(domain)
        intent.putExtra(FilterConstants.LOG_MESSAGE_KEY, "${logSwitch}${logIdentifier}${apiName}\n$log")
        intent.putExtra(FilterConstants.LOG_LEVEL_KEY, logLevel)
        // The intent is limited to this app's package, so only its own receivers registered for that action get it.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }
    fun sendLog(apiName: String, log: String, domain: String, context: Context, emoji: String, logLevel: Int){
        broadcastLog(apiName, log, domain, context, emoji, logLevel)
    }
}
