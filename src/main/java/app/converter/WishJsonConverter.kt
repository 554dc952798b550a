package app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import net.sytador.common.data.models.wish.WishLastItemInfoData

/**
 * Room stores these values as JSON text columns; a missing value is a NULL column.
 */
class WishJsonConverter {

    @TypeConverter
    fun listToJson(value: List<String>?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun itemInfoToJson(value: WishLastItemInfoData?): String? = value?.let { Gson().toJson(it) }

    /**
     * Parses into Array<String> because a List class token would lose its element type.
     */
    @TypeConverter
    fun jsonToList(value: String?) = value?.let { Gson().fromJson(it, Array<String>::class.java).toList() }

    @TypeConverter
    fun jsonToItemInfo(value: String?) = value?.let { Gson().fromJson(it, WishLastItemInfoData::class.java) }
}
