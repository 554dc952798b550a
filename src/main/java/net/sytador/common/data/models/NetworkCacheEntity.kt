/*
 * Room cache of API results; the pair of api and params is the key, and result defaults to an
 * empty string.
 */
package net.sytador.common.data.models

import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "network_cache", primaryKeys = ["api", "params"])
data class NetworkCacheEntity(
    @SerializedName(value = "api")
    val api: String,
    @SerializedName(value = "params")
    val params: String,
    @SerializedName(value = "result")
    val result: String? = "",
)
