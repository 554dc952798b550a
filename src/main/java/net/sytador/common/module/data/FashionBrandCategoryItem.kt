/*
 * Holds one page of section items with its page number and total page count; both counts default
 * to one.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.module.SectionItem

data class FashionBrandCategoryItem(val currentPage: Int = 1,
                                    val totalPage: Int = 1,
                                    val sectionItems: List<SectionItem> = emptyList())
