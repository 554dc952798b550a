/*
 * Keeps a list of RecentHistoryItem in one column as a Gson JSON array. A null list is written as
 * the text null and read back as null, and Room needs an instance supplied to its builder.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import net.sytador.common.data.models.recent.RecentHistoryItem

@ProvidedTypeConverter
class RecentHistoryItemConverters {
    @TypeConverter
    fun jsonToList(value: String): List<RecentHistoryItem>? {
        return Gson().fromJson(value, Array<RecentHistoryItem>::class.java)?.toList()
    }

    @TypeConverter
    fun listToJson(value: List<RecentHistoryItem>?): String {
        return Gson().toJson(value)
    }
}
