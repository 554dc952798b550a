/*
 * Runs a LINE login for an activity and hands the result to a listener. The init block reads the
 * channel id from resources and, when an activity is given, prepares one login intent asking for
 * the profile, OpenID Connect and email scopes. startLogin launches that intent under REQ_CODE.
 * The caller passes the returned intent to handleLoginResult, which checks the ID token and the
 * profile user id before calling the listener. Failures show an alert dialog, and a cancel does
 * nothing. logout builds its client from the application context, so it needs no activity.
 */
package app.line.login

import net.sytador.common.R

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import lineapi.LoginResponseCode
import lineapi.LoginScope

/**
 * Builds the login intent once, at construction. startLogin reuses that intent, and its result
 * intent goes to handleLoginResult. Made from a plain context, it only logs out.
 */
class LineLoginManager private constructor(context: Context, private val activity: AppCompatActivity?, private val mListener: LoginCallback?) {
    private var loginIntent: Intent? = null
    private var channelId = ""
    /**
     * Falls back to the given context when applicationContext is null, so logout always has a
     * context to build its client from.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Throws when the manager came from the plain-context constructor, so handleLoginResult must
     * only be called on a manager built with an activity.
     */
    private val mActivity: AppCompatActivity get() = activity!!

    constructor(activity: AppCompatActivity, listener: LoginCallback) : this(activity, activity, listener)

    constructor(context: Context) : this(context, null, null)

    /** Receives the LINE user key, its ID token and display name after a successful login. */
    interface LoginCallback {
        fun onLoginResult(userKey: String, accessToken: String, name: String, email: String, gender: String, birthday: String)
    }

    init {
        // Must be set before createLoginIntent runs, because the intent is built with channelId.
        channelId = context.getString(R.string.line_key)
        if (activity != null) createLoginIntent(activity)
    }

    /** Signs the LINE session of this channel out. */
    fun logout() {
        LineApiClientBuilder(appContext, channelId).build().logout()
    }

    private fun createLoginIntent(context: Context) {
        try {
            loginIntent = LineLoginApi.b(
                    context,
                    channelId,
                    LineAuthenticationParams.Builder()
                            .scopes(listOf(LoginScope.PROFILE, LoginScope.OPENID_CONNECT, LoginScope.EMAIL))
                            .build()
            )
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun handleLoginResult(intent: Intent) {
        val result = LineLoginApi.getLoginResultFromIntent(intent)
        // SUCCESS reaches the listener only when both the ID token string and the profile user id
        // are non-empty; otherwise an alert is shown.
        when (result.responseCode) {
            LoginResponseCode.SUCCESS -> {
                val profile = result.lineProfile
                result.lineIdToken!!.let {
                    if (TextUtils.isEmpty(it.b())) {
                        AppUtils.showAlertDialog(mActivity)
                    } else {
                        profile!!.let {
                            if (TextUtils.isEmpty(it.userId)) {
                                AppUtils.showAlertDialog(mActivity)
                            } else {
                                val userKey = profile.userId
                                val accessToken: String = result.lineIdToken!!.b()

                                // Email, gender and birthday are always passed as empty strings;
                                // only the user key, token and display name carry data.
                                mListener?.onLoginResult(userKey, accessToken, profile.displayName, "", "", "")
                            }
                        }
                    }
                }
            }
            // A user cancel is silent: no alert and no callback.
            LoginResponseCode.CANCEL -> {
            }
            else -> {
                result.e().toString()
                AppUtils.showAlertDialog(mActivity)
            }
        }
    }

    fun startLogin() {
        // If building the intent threw, loginIntent stays null and the failure message is shown instead.
        loginIntent?.let {
            // With no activity, nothing is launched and no alert appears, since both branches go
            // through activity.
            activity?.startActivityForResult(it, REQ_CODE)
        } ?: activity?.let { AppUtils.showAlertDialog(it) }
    }

    companion object {
        /**
         * The request code startLogin launches with; results returned under this code are the ones
         * to pass to handleLoginResult.
         */
        const val REQ_CODE = 9002
    }
}
