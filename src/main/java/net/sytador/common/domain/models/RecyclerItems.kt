/*
 * Wraps one list item with its view type, position and optional analytics. The private constructor
 * forces creation through the create overloads, which default itemIndex to 0 and analytics to
 * null.
 */
package net.sytador.common.domain.models

data class RecyclerItems<ITEM> private constructor(
    val itemViewType: Int,
    val itemIndex: Int,
    var item: ITEM,
    val analytics: AnalyticsDTO?
) {

    companion object {
        @JvmStatic
        fun create(viewType: Int): RecyclerItems<*> {
            // The item is null, so the result can only be typed with a star projection.
            return RecyclerItems(viewType, 0, null, null)
        }

        @JvmStatic
        fun <T> create(viewType: Int, item: T): RecyclerItems<T> {
            return RecyclerItems(viewType, 0, item, null)
        }

        @JvmStatic
        fun <T> create(viewType: Int, itemIndex: Int, item: T): RecyclerItems<T> {
            return RecyclerItems(viewType, itemIndex, item, null)
        }

        @JvmStatic
        fun <T> create(viewType: Int, item: T, analyticsDTO: AnalyticsDTO?): RecyclerItems<T> {
            return RecyclerItems(viewType, 0, item, analyticsDTO)
        }

        @JvmStatic
        fun <T> create(viewType: Int, itemIndex: Int, item: T, analyticsDTO: AnalyticsDTO?): RecyclerItems<T> {
            // Only this overload writes itemIndex into the analytics, through copy, so
            // combinePageAnalyticsIndex ends with that index while the caller's DTO keeps its own.
            return RecyclerItems(viewType, itemIndex, item, analyticsDTO?.copy(index = itemIndex))
        }
    }
}
