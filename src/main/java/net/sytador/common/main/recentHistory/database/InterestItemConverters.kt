/*
 * Stores a list of GarraVia in one column as Gson JSON array text and rebuilds it on read; because
 * of @ProvidedTypeConverter, Room needs an instance supplied to its builder.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import net.sytador.common.data.models.GarraVia

@ProvidedTypeConverter
class InterestItemConverters {
    @TypeConverter
    fun jsonToList(value: String): List<GarraVia>? {
        return Gson().fromJson(value, Array<GarraVia>::class.java)?.toList()
    }

    @TypeConverter
    fun listToJson(value: List<GarraVia>?): String {
        return Gson().toJson(value)
    }
}
