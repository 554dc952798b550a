// Stand-in for the Facebook SDK's app events logger (com.facebook.android:facebook-core, whose class of this name it
// replaces in the build): app events are ad attribution. The real one throws on every call until the SDK is
// initialised, which needs the app's Facebook app id and client token (not in the sources; the first commit's
// AppResourceInfoData holds an app id placeholder); the app only activates it at its start
// (CommIntroActivity.initFacebookSdk). No events are recorded or sent.
package com.facebook.appevents

import android.app.Application

class AppEventsLogger private constructor() {
    companion object {
        /** Nothing is sent to Facebook here: nothing to activate. */
        @JvmStatic
        fun activateApp(application: Application, applicationId: String?) {}
    }
}
