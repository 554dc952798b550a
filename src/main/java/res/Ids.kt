package res

import android.view.View

/** View ids of the messaging SDK's in-app views, made once per process. */
object Ids {
    @JvmField val containerId: Int = View.generateViewId()
    @JvmField val inAppView: Int = View.generateViewId()
    @JvmField val inAppWebView: Int = View.generateViewId()
    @JvmField val inAppCloseButton: Int = View.generateViewId()
}
