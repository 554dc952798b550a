/*
 * Holds MoveMenuSubData items as an ArrayList with a fixed element type. Every override below only
 * calls the ArrayList version, so size, search and removal behave exactly as in a plain ArrayList.
 */
package net.sytador.common.move.data.models.menu

import net.sytador.common.move.domain.models.menu.MoveMenuSubData

class MoveMenuCategoryList : ArrayList<MoveMenuSubData>() {
    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): MoveMenuSubData {
        return super.removeAt(index)
    }

    override fun contains(element: MoveMenuSubData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MoveMenuSubData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MoveMenuSubData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MoveMenuSubData): Boolean {
        return super.remove(element)
    }
}
