// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real SDK needs
// the app's Firebase project settings (google-services.json, not in the sources) and uploads
// reports to Google's servers; this one keeps the custom keys and user id and writes breadcrumbs
// and recorded exceptions to the device log. Nothing is sent. Only the members the app calls.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val customKeys = LinkedHashMap<String, String>()
    private var userId: String? = null

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal (user $userId, keys $customKeys)", throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Float) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Double) = setCustomKey(key, value.toString())

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
