package net.sytador.common.data.models.wish

import Z3.c_2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Code alone is the primary key, so the table holds one row per code whatever its type.
 */
@Entity(tableName = "wish_code")
data class WishCodeEntity(@PrimaryKey @c_2("code") val code: String, @c_2("type") val type: String = "") {
}
