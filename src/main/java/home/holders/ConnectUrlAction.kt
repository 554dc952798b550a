/*
 * Banner click action: if connectUrl is non-empty, it passes the URL, the title (empty if null)
 * and the stored index to the callback; otherwise it does nothing.
 */
package home.holders

import android.text.TextUtils
import net.sytador.common.domain.models.home.MoveHomeBannerVO

internal class ConnectUrlAction(
    private val banner: MoveHomeBannerVO,
    private val callback: (String, String, Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty(banner.connectUrl)) {
            callback(banner.connectUrl ?: "", banner.title ?: "", index)
        }
    }
}
