package net.sytador.common.data.models.jsonentity

import o4.c_2

/**
 * Every field may be null, and the version bounds are plain strings that are never compared here.
 */
class MyContent(
        @c_2("SeqNo")        val seqNo: String?,
        @c_2("Expandable")   val expandable: String?,
        @c_2("Title")        val title: String?,
        @c_2("Action")       val action: String?,
        @c_2("Item_Start_Version")   val itemStartVersion: String?,
        @c_2("Item_End_Version")     val itemEndVersion: String?
)
