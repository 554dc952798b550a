/*
 * Returns the code of a best-data entry as a CharSequence.
 */
package net.sytador.common.shopping.move.home

import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData

internal object CategoryCodeMapper {
    fun codeOf(it: MoveHomeCategoryBestData): CharSequence = it.code
}
