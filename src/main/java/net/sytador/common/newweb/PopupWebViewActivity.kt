/*
 * Popup web screen that shows the page title in its header and plays a slide-out-right animation
 * when closed with back.
 */
package net.sytador.common.newweb

import android.graphics.Bitmap
import android.webkit.WebView
import dagger.hilt.android.AndroidEntryPoint
import net.sytador.common.R

@AndroidEntryPoint
class PopupWebViewActivity : Hilt_PopupWebViewActivity() {

    override fun initTitle(title: String?) {
        getHeader()?.setTitle(title)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the transition applies to this closing screen.
        overridePendingTransition(R.anim.movemain_slide_in_left, R.anim.movemain_slide_out_right)
    }

    override fun onPageStartedForUi(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStartedForUi(view, url, favicon)
    }
}
