/*
 * Describes an API call by its path, optional parameter map, type and method, and exposes the
 * parameters after conversion through ParamUtils.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName
import util.ParamUtils

data class WelteNorAPIData(@SerializedName("path") val path: String,
                        @SerializedName("param") val param: HashMap<String, Any>?,
                        @SerializedName("type") val type: String?,
                        @SerializedName("method") val method: String?) {

    fun getParams(): Map<String, Any> {
        // A null param map is replaced by an empty mutable map first, so this call never passes
        // null to ParamUtils.
        return ParamUtils.toParams(param ?: mutableMapOf())
    }

    companion object {
        const val PERSONAL_GOODS = "personalGoods"
        const val CUSTOM_PARAM = "customParam"
        const val GD_NO = "gdNo"
        const val GD_TYPE = "gdType"
    }
}
