package net.sytador.common.livecommerce.data

import androidx.annotation.Keep

import net.sytador.common.data.models.livecommerce.ContentsLiveShoppingData

@Keep
class ContentsLiveShoppingArr : ArrayList<ContentsLiveShoppingData>() {
    override val size: Int
        get() = super.size

    /**
     * Removes only the first equal element and returns false when none matches.
     */
    override fun remove(data: ContentsLiveShoppingData): Boolean {
        return super.remove(data)
    }

    override fun contains(data: ContentsLiveShoppingData): Boolean {
        return super.contains(data)
    }

    /**
     * Get the index of an existing item in the array
     *
     * @param data Element to look up
     * @return Index of the element, -1 if not present
     */
    override fun indexOf(data: ContentsLiveShoppingData): Int {
        return super.indexOf(data)
    }

    override fun lastIndexOf(data: ContentsLiveShoppingData): Int {
        return super.lastIndexOf(data)
    }

    /**
     * Remove an element at a given position
     *
     * @param index Position of removal
     * @return The removed element
     */
    override fun removeAt(index: Int): ContentsLiveShoppingData {
        // An index outside 0 until size throws IndexOutOfBoundsException.
        return super.removeAt(index)
    }

}
