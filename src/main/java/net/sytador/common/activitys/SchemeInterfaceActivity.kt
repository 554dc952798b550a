/*
 * Routes an incoming deep-link intent. A "paypay" host on the app scheme becomes an execute URL
 * that points at the payment-auth page under resourceInfo.orderDomain. A "onelink" host with a
 * query opens ShoppingMainActivity with its deep_link_value. Any other data string is forwarded
 * unchanged. Each forwarded link is logged to Crashlytics and recorded with
 * AppSessionManager.saveDeepLinkCheck along with isExpiredSession. Broadcasts go to
 * ShoppingSchemeBroadCastReciever.
 */
package net.sytador.common.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.sytador.common.AppInitializer
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.ShoppingSchemeBroadCastReciever
import app.session.AppSessionManager
import app.util2.LocaleContextWrapper
import net.sytador.qlibrary.utils.UriChecker

internal class SchemeInterfaceActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content is added to the window, so it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        val intent = intent
        if (intent != null) {
            val data = intent.data
            // Stays empty unless a branch below fills it; an empty value means nothing is
            // forwarded.
            var deepLinkParam = ""
            if (data != null) {
                //paypay deeplink
                if (UriChecker(data.toString()).isQoo10Scheme && data.host.equals("paypay", ignoreCase = true)) {
                    val deepLinkStr = intent.dataString?.substringAfter("://paypay")
                    val redirectUrl = if (deepLinkStr != null) {
                        AppInitializer.resourceInfo.orderDomain + "/gmkt.inc/Mobile/Order/Payment/PaypayAuth.aspx" + deepLinkStr
                    } else {
                        null
                    }
                    if (redirectUrl != null) {
                        deepLinkParam = "qoo10jp://execute?url=$redirectUrl"
                    }
                    // Returns after broadcasting, so the generic forward below does not send the
                    // link a second time.
                    if (!TextUtils.isEmpty(deepLinkParam)) {
                        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] SchemeInterfaceActivity PayPay DeepLink : $deepLinkParam")
                        AppSessionManager.saveDeepLinkCheck(this, SchemeInterfaceActivity::class.java.simpleName, deepLinkParam, isExpiredSession)
                        val broadcastIntent = Intent(this@SchemeInterfaceActivity, ShoppingSchemeBroadCastReciever::class.java)
                        broadcastIntent.putExtra("scheme_info_param", deepLinkParam)
                        // The receiver reads the link and the session-expired flag under these two
                        // extra keys.
                        broadcastIntent.putExtra("session_expired_param", isExpiredSession)
                        sendBroadcast(broadcastIntent)
                        return
                    }
                } else if (UriChecker(data.toString()).isQoo10Scheme
                    && data.host.equals("onelink", ignoreCase = true)
                    && !TextUtils.isEmpty(data.query)) {
                    // getQueryParameter returns null when the query has no deep_link_value; that
                    // null is still logged, saved and passed as appIntentUrl.
                    val deepLinkValue = data.getQueryParameter("deep_link_value")
                    val startIntent = Intent(this, ShoppingMainActivity::class.java)
                    FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] SchemeInterfaceActivity OneLink DeepLink : $deepLinkValue")
                    AppSessionManager.saveDeepLinkCheck(this, SchemeInterfaceActivity::class.java.simpleName, deepLinkValue, isExpiredSession)
                    startIntent.putExtra("appIntentUrl", deepLinkValue)
                    startIntent.addFlags(Intent.FLAG_FROM_BACKGROUND)
                    // Which restart flags are added depends on isExpiredSession; they go onto the
                    // same intent after FLAG_FROM_BACKGROUND.
                    AppSessionManager.applyRestartFlags(startIntent, isExpiredSession)
                    startActivity(startIntent)
                    finish()
                    return
                }
            }

            // Reached for links that neither branch handled; the full data string is forwarded as
            // it is.
            val dataString = intent.dataString
            if (dataString != null) {
                deepLinkParam = dataString
            }
            if (!TextUtils.isEmpty(deepLinkParam)) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] SchemeInterfaceActivity ShoppingSchemeBroadCastReciever DeepLink : $deepLinkParam")
                AppSessionManager.saveDeepLinkCheck(this, SchemeInterfaceActivity::class.java.simpleName, deepLinkParam, isExpiredSession)
                val broadcastIntent = Intent(this@SchemeInterfaceActivity, ShoppingSchemeBroadCastReciever::class.java)
                broadcastIntent.putExtra("scheme_info_param", deepLinkParam)
                broadcastIntent.putExtra("session_expired_param", isExpiredSession)
                sendBroadcast(broadcastIntent)
            }
        }
        // Closes the activity after the generic path, including when the intent carried no data.
        finish()
    }

    override fun isSessionCheckEnabled(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup from this activity goes through the context returned by
        // wrapWithLocale.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase))
    }

    companion object

}
