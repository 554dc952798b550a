package net.sytador.common.data.models.module

import o4.c_2

class BestBrandItem {
    @c_2("d")
    var d: RenroBexDataItem? = null
        /**
         * Outside code can only read d, and it stays null unless populated.
         */
        private set
}
