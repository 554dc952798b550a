package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import net.sytador.common.AppInitializer
import net.sytador.common.newweb.ShoppingWebActivity

class SchemePayActivity : BaseAppCompatActivity() {
    override fun isSessionCheckEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            val data = intent.data!!
            if (data.scheme.equals("qoo10jp")) {
                var deepLinkStr = intent.dataString
                deepLinkStr = deepLinkStr!!.replace("qoo10jp://paypay", "")
                val orgUrl = AppInitializer.resourceInfo.orderDomain + "/gmkt.inc/Mobile/Order/Payment/PaypayAuth.aspx" + deepLinkStr
                val intent = Intent(this, ShoppingWebActivity::class.java)
                intent.putExtra("url", orgUrl)
                startActivity(intent)
            }
        }
    }


}
