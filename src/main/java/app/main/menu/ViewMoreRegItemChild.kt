/*
 * Holds the text and link of a view-more button row together with the object it belongs to.
 */
package app.main.menu

class ViewMoreRegItemChild(
        val button: String?,
        val url: String?,
        private val parent: Any
) : BaseRegItem {

    /**
     * The parent takes part in equality and hashing, so identical buttons under different parents
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewMoreRegItemChild) return false

        if (button != other.button) return false
        if (url != other.url) return false
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = button?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + parent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewMoreRegItemChild(button=$button, url=$url, parent=$parent)"
    }


}
