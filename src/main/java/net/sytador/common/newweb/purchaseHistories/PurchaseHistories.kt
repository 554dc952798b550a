/*
 * Gson model for the menuInfo response, which is a list of groups of rows, with a helper that
 * flattens the groups into one list for the adapter.
 */
package net.sytador.common.newweb.purchaseHistories

import com.google.gson.annotations.SerializedName

data class PurchaseHistories(
        @field:SerializedName("menuInfo")
        val menuInfo: List<List<PurchaseHistory>?>?) : java.io.Serializable {

    companion object {
        /**
         * Null data, null groups and null items are skipped. The last position of each group is
         * marked with hasBottomMargin through copy, and other rows are added unchanged, so [[a,
         * b], [c]] becomes [a, b', c']. If a group's last entry is null, no row in that group gets
         * the margin.
         */
        fun flattenMenuItems(menuData: PurchaseHistories?): MutableList<PurchaseHistory> {
            val flattenedMenuItems = mutableListOf<PurchaseHistory>()
            menuData?.menuInfo?.forEach { innerList ->
                innerList?.forEachIndexed { index, item ->
                    item?.let {
                        val isLastElement = index == innerList.size - 1

                        if (isLastElement) {
                            flattenedMenuItems.add(it.copy(hasBottomMargin = isLastElement))
                        } else {
                            flattenedMenuItems.add(it)
                        }
                    }
                }
            }
            return flattenedMenuItems
        }
    }
}
