/*
 * Gson model wrapping a single nullable string read from the JSON key d.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

class SetQpostResult(
        @SerializedName("d")
        val d: String? = null
)
