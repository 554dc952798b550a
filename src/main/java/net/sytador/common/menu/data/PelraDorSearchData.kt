/*
 * Holds two nullable lists, strings and style sections, both starting empty rather than null.
 */
package net.sytador.common.menu.data

import net.sytador.common.move.data.models.PelraDorStyleSection

class PelraDorSearchData {
    var abc: List<String>? = arrayListOf<String>()
    var style: List<PelraDorStyleSection>? = listOf<PelraDorStyleSection>()
}
