/*
 * Turns a payment deep link into a web page. When the intent data passes UriChecker's scheme
 * check, the text after "://paypay" is appended to the payment-auth page under
 * resourceInfo.orderDomain and opened in ShoppingWebActivity.
 */
package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import net.sytador.common.AppInitializer
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.qlibrary.utils.UriChecker

class SchemePayActivity : BaseAppCompatActivity() {
    override fun isSessionCheckEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // Requires data: an intent without a data Uri throws NullPointerException here.
            val data = intent.data!!
            if (UriChecker(data.toString()).isQoo10Scheme) {
                var deepLinkStr = intent.dataString
                deepLinkStr = deepLinkStr!!.substringAfter("://paypay")
                val orgUrl = AppInitializer.resourceInfo.orderDomain + "/gmkt.inc/Mobile/Order/Payment/PaypayAuth.aspx" + deepLinkStr
                val intent = Intent(this, ShoppingWebActivity::class.java)
                intent.putExtra("url", orgUrl)
                startActivity(intent)
            }
        }
    }


}
