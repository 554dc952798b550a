package net.sytador.common.weltenor.data.models

import o4.c_2

/**
 * No field has a default, so every argument must be passed. loginCheckYn is kept as a String, not
 * a Boolean.
 */
data class WelteNorMetaData(@c_2("title") val title: String?,
                         @c_2("moreBtn") val moreBtn: String?,
                         @c_2("description") val description: String?,
                         @c_2("GAProductType") val GAProductType: String?,
                         @c_2("connectUrl") val connectUrl: String?,
                         @c_2("slotNo") val slotNo: Int?,
                         @c_2("detailBtn") val detailBtn: String?,
                         @c_2("loginCheckYn") val loginCheckYn: String?
)
