/*
 * Pairs a code with the category nodes listed under it.
 */
package net.sytador.common.move.domain.models.srp

import java.io.Serializable

data class MoveFilterCategoryMsDataVO (
    var code: String,
    var items: List<MoveFilterCategoryDataVO>?
) : Serializable
