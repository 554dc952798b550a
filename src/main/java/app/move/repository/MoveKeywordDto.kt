/*
 * Carries one save plan from applyKeywordSave to saveKeyword. Equality and hashing cover all three
 * fields, as a data class would, and a null field counts as 0 in the hash.
 */
package app.move.repository

import app.keyword.WriteStrategy

class MoveKeywordDto(
    val delKeyword: String?,
    val keyword: String?,
    val actionType: WriteStrategy
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoveKeywordDto) return false

        if (delKeyword != other.delKeyword) return false
        if (keyword != other.keyword) return false
        if (actionType != other.actionType) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31, so equal DTOs always hash alike.
        var result = delKeyword?.hashCode() ?: 0
        result = 31 * result + (keyword?.hashCode() ?: 0)
        result = 31 * result + actionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoveKeywordDTO(delKeyword=$delKeyword, keyword=$keyword, actionType=$actionType)"
    }
}
