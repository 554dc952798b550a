/*
 * Error callback for the database insert that records a wrapped exception with Crashlytics and
 * then reports failure to the callback.
 */
package net.sytador.qlibrary.contents

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ContentsManager2InsertLocalFileContentsToDB1(private val callback: (Boolean, String) -> Unit) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(Exception("insertLocalFileContentsToDB was failed. ${throwable.message}"))
    // A null message reaches the callback as the text "null".
    callback(false, throwable.message.toString())
  }
}
