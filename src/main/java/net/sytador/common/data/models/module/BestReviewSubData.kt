package net.sytador.common.data.models.module

import o4.c_2

class BestReviewSubData {
    @c_2("items")
    var items: List<ReviewItem>? = null
        private set

    /**
     * Both fields start null and have private setters, so outside code only reads them.
     */
    @c_2("more_url")
    var moreUrl: String? = null
        private set
}
