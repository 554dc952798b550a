package net.sytador.common.weltenor.data.models

import o4.c_2

/**
 * The list sits under the short key "d". It is nullable despite the empty default.
 */
data class WelteNorMainResponse(@c_2("d") val data: List<WelteNorContentData>? = emptyList())
