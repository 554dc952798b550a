/*
 * Room row in wish_code keyed by code; Gson maps both fields to JSON keys code and type.
 */
package net.sytador.common.data.models.wish

import com.google.gson.annotations.SerializedName

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wish_code")
data class WishCodeEntity(@PrimaryKey @SerializedName("code") val code: String, @SerializedName("type") val type: String = "") {
}
