package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

import o4.c_2

/**
 * Both fields default to null; the out T lets JsonWrapper<Sub> pass as JsonWrapper<Super>.
 */
data class JsonWrapper<out T>(
        @c_2("d") val data: T? = null,
        @c_2("PMNoticeInfo") override val appInfo: SytadorShoppingAppInformation? = null) : Noticeable
