/*
 * Receives crawler-indexing and app-link intents, records the link, and hands off to another
 * screen, finishing itself each time. isAppLinkIntent both tests an intent and stores its URL
 * through setLoadUrl, so it is called before the base onCreate and onNewIntent. If the main screen
 * is already running, createMainIntent picks the target main activity and the URL travels as the
 * appIntentUrl extra. Otherwise CommIntroActivity starts in a new task so the launcher path
 * handles the link. onCreate saves deep-link session state before redirecting, except for the Line
 * login result URL, which stays on this screen.
 */
package net.sytador.common.newweb

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.R
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.qlibrary.utils.UriHelper
import app.session.AppSessionManager
import app.util2.AppUtils

/**
 * 구글 크롤 관련 인덱싱 전용 웹뷰
 */
@AndroidEntryPoint
class IndexingWebActivity : Hilt_IndexingWebActivity() {

    companion object

    /**
     * On result code 100 it closes only this screen when the main activity is running, and
     * otherwise shuts the whole app down through exitApp; other codes are ignored.
     */
    private val resultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            if (resultCode == 100) {
                if (isMainActivityRunning()) {
                    finish()
                } else {
                    exitApp()
                }
            }
        }
    }

    /**
     * Takes the task out of recents, then ends the process, so no code after this call runs.
     */
    private fun exitApp() {
        moveTaskToBack(true) // 작업 스택중 가장 최근 액티비티가 화면에 보이지 않는 상태가 됨 (minimize)
        finishAndRemoveTask()
        System.exit(0)
    }

    /**
     * Asks AppUtils whether the main activity of this package is alive; every routing choice in
     * onCreate and onNewIntent depends on this answer.
     */
    private fun isMainActivityRunning(): Boolean {
        return if ("Q".equals("Q", ignoreCase = true)) {
            AppUtils.isActivityRunning(this, packageName, ShoppingMainActivity::class.java.name)
        } else {
            AppUtils.isActivityRunning(this, packageName, MoveMainActivity::class.java.name)
        }
    }

    /**
     * Returns true only for a VIEW intent with a non-empty data string whose path still has more
     * than one character once every occurrence of the app-link host string is removed.
     */
    private fun isAppLinkIntent(intent: Intent?): Boolean {
        val action = intent?.action
        val data = intent?.dataString ?: ""

        // The run block executes only when the action and data checks pass, so setLoadUrl is not
        // called for other intents.
        return ("android.intent.action.VIEW" == action) && !TextUtils.isEmpty(data) && run {
            setLoadUrl(data)
            // For example, path "/item/1" without the host string keeps length 7 and counts as an
            // app link, while a bare "/" has length 1 and does not.
            UriHelper(data).path!!.replace(getString(R.string.move_app_link_host), "").length > 1
        }
    }

    /**
     * An expired session always goes to ShoppingMainActivity, whatever the URL. A URL with a move
     * keyword goes to MoveMainActivity and carries the stored intro flag. Any other URL goes to
     * the default main screen.
     */
    private fun createMainIntent(): Intent {
        val intent = when {
            isExpiredSession -> {
                Intent(applicationContext, ShoppingMainActivity::class.java)
            }
            AppUtils.containsMoveKeyword(getLoadUrl()) -> {
                val isMoveIntroShow = AppPreferences.getInstance(applicationContext).isMoveIntroShow
                Intent(applicationContext, MoveMainActivity::class.java).apply { 
                    putExtra(FilterConstants.MOVE_INTRO_SHOW_YN, isMoveIntroShow)
                }
            }
            else -> {
                if ("Q".equals("Q", ignoreCase = true)) {
                    Intent(applicationContext, ShoppingMainActivity::class.java)
                } else {
                    val isMoveIntroShow = AppPreferences.getInstance(applicationContext).isMoveIntroShow
                    Intent(applicationContext, MoveMainActivity::class.java).apply {
                        putExtra(FilterConstants.MOVE_INTRO_SHOW_YN, isMoveIntroShow)
                    }
                }
            }
        }
        // Restart flags are applied after the target is chosen, so they depend on isExpiredSession
        // and not on which activity was picked.
        AppSessionManager.applyRestartFlags(intent, isExpiredSession)

        return intent
    }

    /**
     * Opts this activity out of the base class's session check; session expiry is instead passed
     * through isExpiredSession to createMainIntent and saveDeepLinkCheck.
     */
    override fun isSessionCheckEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate so the intent's URL is already set through
        // setLoadUrl when the base class starts.
        val loadApp = isAppLinkIntent(intent)

        super.onCreate(savedInstanceState)

        // The Line login result page is left to load here; no session saving or redirection
        // happens for it.
        if (getLoadUrl().contains("/gmkt.inc/Login/Partner/LineLoginResult.aspx")) {
            return
        }
        
        //Deeplink 통해서 왔을시 세션 저장
        AppSessionManager.saveDeepLinkCheck(this@IndexingWebActivity, IndexingWebActivity::class.java.simpleName, getLoadUrl(), isExpiredSession)

        // The app-link and plain branches differ only in their log text and in the referrer, which
        // is set only when an app link opens the intro screen.
        if (!loadApp) {
            if (isMainActivityRunning()) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity App Running to ShoppingMainActivity or MoveMainActivity")

                val intent = createMainIntent().apply { 
                    // The receiving activity reads the URL to open from appIntentUrl.
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                }

                startActivity(intent)
                finish()
            } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity App Not Running to CommIntroActivity")

                //launcher 에서 실행하는경우처럼 CommIntroActivity 에서 진행시킬수 있도록 하자.
                startActivity(Intent(applicationContext, CommIntroActivity::class.java).apply { 
                    // NEW_TASK with CLEAR_TOP and SINGLE_TOP starts the intro in its own task and
                    // reuses an existing top instance instead of stacking a second one.
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
                finish()
            }
        } else {
            if (isMainActivityRunning()) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity LoadUrl App Running to ShoppingMainActivity or MoveMainActivity : ${getLoadUrl()}")


                val intent = createMainIntent().apply {
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                }

                startActivity(intent)
                finish()
            } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity LoadUrl App Not Running to CommIntroActivity : ${getLoadUrl()}")

                //launcher 에서 실행하는경우처럼 CommIntroActivity 에서 진행시킬수 있도록 하자.
                startActivity(Intent(applicationContext, CommIntroActivity::class.java).apply {
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })

                // Tags the visit with the appintent referrer before this screen closes.
                analyticsManager.setReferrerName("utm_source=appintent&utm_medium=android&utm_campaign=appintent")
                finish()
            }
        }
    }

    /**
     * isAppLinkIntent runs on the new intent before super, so the stored load URL already reflects
     * the new link.
     */
    override fun onNewIntent(intent: Intent?) {
        val loadApp = isAppLinkIntent(intent)
        super.onNewIntent(intent)

        // Without an app link there is nothing to forward: a running main screen is simply
        // revealed by finishing, and otherwise the intro starts without an appIntentUrl.
        if (!loadApp) {
            if (isMainActivityRunning()) {
                finish()
            } else {
                //launcher 에서 실행하는경우처럼 CommIntroActivity 에서 진행시킬수 있도록 하자.
                val intent = Intent(applicationContext, CommIntroActivity::class.java).apply {
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                startActivity(intent)
                finish()
            }
        } else {
            //Deeplink 통해서 왔을시 세션 저장
            AppSessionManager.saveDeepLinkCheck(this@IndexingWebActivity, IndexingWebActivity::class.java.simpleName, getLoadUrl(), isExpiredSession)

            // Mirrors onCreate's app-link branch with the checks reversed; only the intro path
            // sets the referrer.
            if (!isMainActivityRunning()) {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity onNewIntent CommIntroActivity : ${getLoadUrl()}")

                //launcher 에서 실행하는경우처럼 CommIntroActivity 에서 진행시킬수 있도록 하자.
                val commIntroIntent = Intent(applicationContext, CommIntroActivity::class.java).apply {
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                startActivity(commIntroIntent)

                analyticsManager.setReferrerName("utm_source=appintent&utm_medium=android&utm_campaign=appintent")
                finish()
            } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] IndexingWebActivity onNewIntent ShoppingMainActivity or MoveMainActivity : ${getLoadUrl()}")

                val mainIntent = createMainIntent().apply {
                    putExtra("appIntentUrl", getLoadUrl())
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                }

                startActivity(mainIntent)
                finish()
            }
        }
    }
}
