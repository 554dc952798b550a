/*
 * Data class that carries a mutable list of LorveTorItem, empty by default.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.goods.LorveTorItem

data class LorveTorArrayItem(
    var moveArrayItem: MutableList<LorveTorItem> = ArrayList()
)
