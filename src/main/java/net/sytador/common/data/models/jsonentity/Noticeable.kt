package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

/***
 * Interface designed to read 'PM Notice' info.
 */
interface Noticeable {
    val appInfo: SytadorShoppingAppInformation?

    fun isExistNotice(): Boolean {
        // Any non-null appInfo counts as a notice, whatever its contents.
        return appInfo != null
    }
}
