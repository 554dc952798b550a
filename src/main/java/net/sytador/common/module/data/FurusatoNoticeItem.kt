package net.sytador.common.module.data

import o4.c_2

/**
 * This holds a notice text and the link that belongs to it.
 */
class FurusatoNoticeItem {
    @c_2("value")
    var value: String? = null
        private set

    @c_2("url")
    var url: String? = null
        private set
}
