/*
 * Header item whose identity, returned by getId, is its contents name alone.
 */
package net.sytador.qlibrary.contents.data.model

import net.sytador.common.views.StabilityMarker

data class DeveloperContentsHeaderData(
    val contentsName: String = ""
) : StabilityMarker() {

    fun getId(): Any {
        return contentsName
    }

}
