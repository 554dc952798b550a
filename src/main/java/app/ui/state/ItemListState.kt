/*
 * Holds a mutable nullable item count, starting at 0, and an untyped list.
 */
package app.ui.state

import java.util.ArrayList

class ItemListState {
    var count : Int? = 0
    var list : List<*> = ArrayList<Any>()
}
