package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

/***
 * Interface designed to read 'PM Notice' info.
 */
interface Noticeable2 {
    val appInfo: SytadorShoppingAppInformation?
    val pmNoticeAction: PMNoticeAction

    /**
     * Only appInfo is checked; pmNoticeAction plays no part here.
     */
    fun isExistNotice(): Boolean {
        return appInfo != null;
    }
}
