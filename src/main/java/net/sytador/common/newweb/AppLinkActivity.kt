/*
 * Receives deep-link intents, forwards each one to the intro screen or the shopping main screen,
 * then finishes itself. parseDeeplink decides whether an incoming intent is a usable VIEW link and
 * keeps its URL in deeplinkUrl. onCreate and onNewIntent route on that result in the same way.
 * Without a usable link, the activity just finishes if ShoppingMainActivity is already running;
 * otherwise it starts CommIntroActivity as a fresh task. With a link, it records it through
 * AppSessionManager and passes it as the "appIntentUrl" extra, either to CommIntroActivity or to
 * the running ShoppingMainActivity with restart flags chosen from isExpiredSession.
 */
package net.sytador.common.newweb

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.session.AppSessionManager
import app.util2.AppUtils

import net.sytador.common.R
import net.sytador.common.activitys.BaseAppCompatActivity
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.qlibrary.utils.UriHelper

class AppLinkActivity : BaseAppCompatActivity() {
    private var deeplinkUrl: String? = null

    /**
     * Opts this entry point out of the session check that the base activity controls through this
     * switch.
     */
    override fun isSessionCheckEnabled(): Boolean = false

    /**
     * Asks AppUtils whether ShoppingMainActivity is running in this package; the answer decides
     * between handing the link to the main screen and starting the intro screen.
     */
    private fun isShoppingMainRunning(): Boolean {
        return AppUtils.isActivityRunning(this, packageName, ShoppingMainActivity::class.java.name)
    }

    /**
     * Returns true only for an ACTION_VIEW intent with non-empty data whose path is still longer
     * than one character after the cross-scheme string is removed. deeplinkUrl is set as soon as
     * the action and data pass, so it can hold a URL even when the path check then returns false,
     * and a null intent leaves it unchanged.
     */
    private fun parseDeeplink(intent: Intent?): Boolean {
        intent ?: return false

        val action = intent.action
        val dataString = intent.dataString
        if (Intent.ACTION_VIEW == action && !TextUtils.isEmpty(dataString)) {
            deeplinkUrl = dataString

            val path = UriHelper(dataString).path!!
            // Example: a path of "/" leaves length 1 and is rejected, while "/abc" without the
            // scheme string leaves length 4 and counts as a deep link.
            if (path.replace(getString(R.string.qoo10_global_cross_scheme), "").length > 1) {
                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsing happens before super.onCreate, so deeplinkUrl is already filled when the base
        // setup runs.
        val isDeepLink = parseDeeplink(intent)

        super.onCreate(savedInstanceState)
        val intent = getIntent()
        intent.action
        intent.data

        // With no usable link, the activity either closes so the running main screen stays in
        // front, or starts the intro screen in a new task that clears any activities above an
        // existing instance of it.
        if (!isDeepLink) {
            if (isShoppingMainRunning()) {
                finish()
            } else {
                val intent2 = Intent(applicationContext, CommIntroActivity::class.java)
                intent2.addFlags(Intent.FLAG_FROM_BACKGROUND)
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent2)
                finish()
            }
            return
        }

        //딥링크 처리 반영.
        AppSessionManager.saveDeepLinkCheck(this, AppLinkActivity::class.java.simpleName, deeplinkUrl, isExpiredSession)

        // If the main screen is not running, the intro screen is started with the same flags as
        // the no-link case and receives the link as the "appIntentUrl" extra.
        if (!isShoppingMainRunning()) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] AppLinkActivity CommIntroActivity : $deeplinkUrl")

            val intent2 = Intent(applicationContext, CommIntroActivity::class.java)
            intent2.putExtra("appIntentUrl", deeplinkUrl)
            intent2.addFlags(Intent.FLAG_FROM_BACKGROUND)
            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent2)
            finish()
        } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] AppLinkActivity ShoppingMainActivity : $deeplinkUrl")

            // The running main screen receives the link directly, and its launch flags come from
            // applyRestartFlags based on isExpiredSession instead of the fixed set used for the
            // intro screen.
            val intent2 = Intent().setClass(applicationContext, ShoppingMainActivity::class.java)
            intent2.putExtra("appIntentUrl", deeplinkUrl)
            AppSessionManager.applyRestartFlags(intent2, isExpiredSession)
            startActivity(intent2)
            finish()
        }
    }

    /**
     * Repeats the onCreate routing for an intent delivered to an existing instance. The link is
     * parsed from the new intent rather than from getIntent(), and the log lines are tagged
     * onNewIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        val isDeepLink = parseDeeplink(intent)

        super.onNewIntent(intent)

        if (!isDeepLink) {
            if (isShoppingMainRunning()) {
                finish()
            } else {
                val intent2 = Intent(applicationContext, CommIntroActivity::class.java)
                intent2.addFlags(Intent.FLAG_FROM_BACKGROUND)
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent2)
                finish()
            }
            return
        }

        //딥링크 처리 반영.
        AppSessionManager.saveDeepLinkCheck(this, AppLinkActivity::class.java.simpleName, deeplinkUrl, isExpiredSession)

        if (!isShoppingMainRunning()) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] AppLinkActivity onNewIntent CommIntroActivity : $deeplinkUrl")

            val intent2 = Intent(applicationContext, CommIntroActivity::class.java)
            intent2.putExtra("appIntentUrl", deeplinkUrl)
            intent2.addFlags(Intent.FLAG_FROM_BACKGROUND)
            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent2)
            finish()
        } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] AppLinkActivity onNewIntent ShoppingMainActivity : $deeplinkUrl")

            val intent2 = Intent().setClass(applicationContext, ShoppingMainActivity::class.java)
            intent2.putExtra("appIntentUrl", deeplinkUrl)
            AppSessionManager.applyRestartFlags(intent2, isExpiredSession)
            startActivity(intent2)
            finish()
        }
    }

    companion object
}
