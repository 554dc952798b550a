package net.sytador.common.data.models.jsonentity

import o4.c_2

/**
 * The property names differ from the keys: header is ContactName, main is Title.
 */
data class QPost(
        @c_2("ContactName")
        val header: String?,

        @c_2("Title")
        val main: String?,

        @c_2("TargetUrl")
        val url: String?,

        @c_2("ContactBackgroundColor")
        val backgroundColor: String?
)
