/*
 * Wraps a mutable list of catalog entries, which starts empty by default.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.module.CatalogItem

data class CatalogArrayItem(
    var catalogArrayItem : MutableList<CatalogItem> = ArrayList()
)
