/*
 * Holds a titled model section: selectable model entries plus, kept separately, item lists keyed
 * by an integer model value.
 */
package net.sytador.common.move.domain.models.sellershop

data class ShopModelViewObject(
    val title: String,
    val gaProductType: String,
    val models: List<ShopModelItemViewObject> = emptyList(),
    val modelItems: List<ShopModelItemListViewObject> = emptyList()
) {
    /**
     * Entries start unselected unless isSelected is passed; copy() can flip it.
     */
    data class ShopModelItemViewObject(
        val name: String,
        val description: String,
        val imageUrl: String,
        val value: Int,
        val isSelected: Boolean = false
    )
}
