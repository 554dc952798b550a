/*
 * Pairs an optional keyword with an optional search event, and EMPTY has both null.
 */
package gartavel

import app.analytics2.SearchEvent

class KeywordInfo(val keyword: String?, val gartaVelType: SearchEvent?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is KeywordInfo) {
            return false
        }
        if (keyword != other.keyword) {
            return false
        }

        // The event is matched by identity, so equal but distinct event objects make the infos
        // unequal.
        return gartaVelType === other.gartaVelType
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value gives 0, so EMPTY hashes to 0*31+0 = 0.
        var result = keyword.hashCode()

        result *= 31
        result += gartaVelType.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeywordInfo(keyword=$keyword, gartaVelType=$gartaVelType)"
    }

    companion object {
        val EMPTY = KeywordInfo(null, null)
    }
}
