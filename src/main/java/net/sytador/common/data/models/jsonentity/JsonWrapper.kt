/*
 * Generic response envelope: the payload comes from the "d" key and the notice info from
 * "PMNoticeInfo"; either may be null.
 */
package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

import com.google.gson.annotations.SerializedName

data class JsonWrapper<out T>(
        @SerializedName("d") val data: T? = null,
        @SerializedName("PMNoticeInfo") override val appInfo: SytadorShoppingAppInformation? = null) : Noticeable
