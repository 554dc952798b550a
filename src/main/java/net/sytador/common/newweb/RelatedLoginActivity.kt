/*
 * Login web screen that sends the user on to an optional nextUrl extra whenever it closes.
 */
package net.sytador.common.newweb

import android.content.Intent
import android.text.TextUtils
import net.sytador.common.shopping.activities.ShoppingMainActivity
import app.util2.AppUtils

class RelatedLoginActivity : ShoppingWebActivity() {

    /**
     * Every close path, including startMainActivity, routes nextUrl first when it is present and
     * non-empty.
     */
    override fun finish() {
        val nextUrl = intent.getStringExtra("nextUrl")
        if (!TextUtils.isEmpty(nextUrl)) {
            AppUtils.routeUrlSimple(this, nextUrl)
        }
        super.finish()
    }

    override fun startMainActivity() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing ShoppingMainActivity rather than
        // stacking a new one.
        val intent = Intent(this, ShoppingMainActivity::class.java).apply {
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        startActivity(intent)
        finish()
    }
}
