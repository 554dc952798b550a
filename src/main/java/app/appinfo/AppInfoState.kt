/*
 * Wraps one ResponseData event so it is acted on once: updateAppInfo shows a notice when the event
 * carries data and is not loading, then marks it handled.
 */
package app.appinfo

import android.content.Context
import app.util2.EventHolder
import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.domain.models.ResponseData
import net.sytador.common.domain.models.Status
import net.sytador.qlibrary.contents.ContentsManager2

data class AppInfoState(val state: EventHolder<ResponseData<SytadorShoppingAppInformation?>>?) {

    val isLoaded: Boolean
        get() {
            return !(state == null || state.isHandled)
        }

    fun hasInfo(): Boolean {
        // A FAILURE still counts when it carries earlier data, so the notice then shows that
        // previous information.
        return state?.event?.status != Status.LOADING && state?.event?.data != null
    }

    fun updateAppInfo(context: Context, contentsManager2: ContentsManager2) {
        if (isLoaded) {
            if (hasInfo()) {
                AppNoticeManager.getInstance(context).showNotice(state?.event?.data, true, contentsManager2)
            }
            state?.isHandled = true
        }
    }
}
