/*
 * Serializable holder of a keyword and total count, both nullable text.
 */
package net.sytador.common.shopping.move.srp.model

import java.io.Serializable

class MoveSearchNoItem : Serializable{
    var keyword: String? = null
    var totalCount: String? = null
}
