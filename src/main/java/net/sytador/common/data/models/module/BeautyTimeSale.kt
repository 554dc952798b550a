package net.sytador.common.data.models.module

import o4.c_2

class BeautyTimeSale {
    @c_2("d")
    var d: BeautyTimeSaleItem? = null
        /**
         * Only this class can reassign d; outside code reads it and must handle null.
         */
        private set
}
