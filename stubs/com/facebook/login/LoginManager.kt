// Stand-in for the Facebook login SDK's LoginManager (com.facebook.android:facebook-login). The real
// one needs the app's Facebook app id and client token (not in the sources) to initialise the SDK, and
// throws on every call without them; the app only logs out through it (AppUtils.clearUserData). Nothing
// signs in to Facebook here, so logging out has no session to end.
package com.facebook.login

class LoginManager private constructor() {
    /** Nothing is signed in: no session to end. */
    fun logOut() {}

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
