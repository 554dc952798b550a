package app.databinding

import android.widget.LinearLayout
import android.widget.TextView

/*
 * The no-result rows (an icon or image, a message, a button line) under the names the list screens
 * give them: ImageTextBinding5 and ImageTextBinding6 hold the same three views under generic names.
 */
val ImageTextBinding5.message: TextView get() = titleText
val ImageTextBinding5.messageText: TextView get() = titleText
val ImageTextBinding5.homeButton: TextView get() = subtitleText
val ImageTextBinding6.retryButton: TextView get() = subtitleView

/** The ticket download list's no-result row, and the container that holds it with the ticket info. */
val ComposeSwipeBinding.noResultLayout: ImageTextBinding5 get() = headerBinding
val ComposeSwipeBinding.emptyView: LinearLayout get() = container
