/*
 * A list of ContentsLiveShoppingData whose overrides all delegate to ArrayList, so lookups and
 * removal compare with the data class's generated equals.
 */
package net.sytador.common.data.models.livecommerce

import java.util.ArrayList

class ContentsLiveShoppingArr : ArrayList<ContentsLiveShoppingData>() {

    /**
     * Returns the removed element and throws IndexOutOfBoundsException for any index outside 0
     * until size.
     */
    public override fun removeAt(index: Int): ContentsLiveShoppingData {
        return super.removeAt(index)
    }

    override fun contains(element: ContentsLiveShoppingData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ContentsLiveShoppingData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ContentsLiveShoppingData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ContentsLiveShoppingData): Boolean {
        return super.remove(element)
    }
}
