/*
 * Holds the texts and link of one menu row together with its ChildMode. Full equality and hashing
 * cover all six properties, while sameFieldsAs gives a looser check on the four texts.
 */
package app.main.menu

class RegItemMain(
        private val header: String?,
        val menuName: String?,
        val title: String?,
        val subtitle: String?,
        val url: String?,
        private val type: ChildMode
) {
    // Compares the displayed texts only; url and type are ignored.
    fun sameFieldsAs(other: RegItemMain): Boolean {
        return (this.header.equals(other.header)
                && this.menuName.equals(other.menuName)
                && this.title.equals(other.title)
                && this.subtitle.equals(other.subtitle))
    }

    /**
     * False for both a null and an empty subtitle.
     */
    fun hasSubtitle(): Boolean {
        return !subtitle.isNullOrEmpty()
    }

    /**
     * Two null values count as equal here, as with the != operator on nullable Kotlin values;
     * hashCode mirrors the same six fields, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegItemMain) return false

        if (header != other.header) return false
        if (menuName != other.menuName) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (url != other.url) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + (menuName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegItemMain(header=$header, menuName=$menuName, title=$title, subtitle=$subtitle, url=$url, type=$type)"
    }
}
