/*
 * An image view that also holds a text string, empty by default, which this class never draws.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MessageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var text: String = ""


}
