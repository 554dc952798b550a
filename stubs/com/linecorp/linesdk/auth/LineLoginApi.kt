// Stand-in for the LINE login SDK (com.linecorp.linesdk), which the registry does not serve; the app
// reaches the SDK's login entry point under its shortened name `b`. Sign-in services are not rebuilt:
// no login screen exists, so no login intent is given (the app then launches nothing) and every
// result read back from an intent says the login was cancelled.
package com.linecorp.linesdk.auth

import android.content.Context
import android.content.Intent
import lineapi.LoginResponseCode

object LineLoginApi {

    /** The login intent for the channel: none, as there is no sign-in screen to open. */
    @JvmStatic
    fun b(context: Context, channelId: String, params: LineAuthenticationParams): Intent? = null

    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?): LineLoginResult = LineLoginResult(LoginResponseCode.CANCEL)
}

/** The outcome of a login: with the stand-in never signed in, no profile and no token. */
class LineLoginResult(val responseCode: LoginResponseCode) {
    val lineProfile: LineProfile? = null
    val lineIdToken: LineIdToken? = null

    /** The error data of a failed login (the SDK's shortened name). */
    fun e(): String = responseCode.name
}

class LineProfile(val userId: String, val displayName: String)

class LineIdToken(private val rawString: String) {
    /** The raw token text (the SDK's shortened name). */
    fun b(): String = rawString
}
