/*
 * Gson-mapped content entry in which every field, including the version bounds, is a nullable
 * string. As a plain class, it gets no generated equals or copy.
 */
package net.sytador.common.data.models.jsonentity

import com.google.gson.annotations.SerializedName

class MyContent(
        @SerializedName("SeqNo")        val seqNo: String?,
        @SerializedName("Expandable")   val expandable: String?,
        @SerializedName("Title")        val title: String?,
        @SerializedName("Action")       val action: String?,
        @SerializedName("Item_Start_Version")   val itemStartVersion: String?,
        @SerializedName("Item_End_Version")     val itemEndVersion: String?
)
