/*
 * Pairs a contents name with its file name, and getId uses only the name as identity.
 */
package net.sytador.qlibrary.contents.data.model

import net.sytador.common.views.StabilityMarker

data class DeveloperContentsLocalData(
    val contentsName: String = "",
    val contentsFileName: String = ""
) : StabilityMarker() {

    fun getId(): Any {
        return contentsName
    }

}
