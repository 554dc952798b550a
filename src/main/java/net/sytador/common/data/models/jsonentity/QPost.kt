/*
 * A post entry whose property names differ from its JSON keys; for example, ContactName maps to
 * header and Title maps to main.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

data class QPost(
        @SerializedName("ContactName")
        val header: String?,

        @SerializedName("Title")
        val main: String?,

        @SerializedName("TargetUrl")
        val url: String?,

        @SerializedName("ContactBackgroundColor")
        val backgroundColor: String?
)
