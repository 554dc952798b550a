/*
 * Returns a Context's Window only when it is an Activity; otherwise throws
 * IllegalArgumentException that names the class.
 */
package app.misc

import android.app.Activity
import android.content.Context
import android.view.Window

fun Context.requireWindow(): Window {
    return if (this is Activity) {
        window
    } else throw IllegalArgumentException("Unknown context type! ${this.javaClass.simpleName}")
}
