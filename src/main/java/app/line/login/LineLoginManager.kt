package app.line.login

import net.sytador.common.R

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import lineapi.LoginResponseCode
import lineapi.LoginScope

/**
 * Builds the login intent once, at construction. startLogin reuses that intent, and its result
 * intent goes to handleLoginResult.
 */
class LineLoginManager(private val mActivity: AppCompatActivity, private val mListener: LoginCallback) {
    private var loginIntent: Intent? = null
    private var channelId = ""

    init {
        channelId = mActivity.getString(R.string.line_key)
        createLoginIntent(mActivity)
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
        when (result.responseCode) {
            LoginResponseCode.SUCCESS -> {
                val profile = result.lineProfile
                result.lineIdToken!!.let {
                    // An empty token or an empty profile value shows the failure message and skips
                    // the listener.
                    if (TextUtils.isEmpty(it.b())) {
                        AppUtils.showLoginFailed(mActivity)
                    } else {
                        profile!!.let {
                            if (TextUtils.isEmpty(it.userId)) {
                                AppUtils.showLoginFailed(mActivity)
                            } else {
                                val userKey = profile.userId
                                val accessToken: String = result.lineIdToken!!.b()

                                mListener.onLoginResult(userKey, accessToken, profile.displayName, "", "", "")
                            }
                        }
                    }
                }
            }
            // A cancelled login gives no callback and no message.
            LoginResponseCode.CANCEL -> {
            }
            else -> {
                result.e().toString()
            }
        }
    }

    fun startLogin() {
        // If building the intent threw, loginIntent stays null and nothing is launched.
        loginIntent?.let {
            mActivity.startActivityForResult(it, REQ_CODE)
        }
    }

    companion object {
        /**
         * Request code used for startActivityForResult in startLogin.
         */
        const val REQ_CODE = 9002
    }
}
