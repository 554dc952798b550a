package net.sytador.common.data.models.module

import o4.c_2

class BestReviewSubItem {
    @c_2("d")
    var d: BestReviewSubData? = null
        /**
         * Read-only from outside; null until populated.
         */
        private set
}
