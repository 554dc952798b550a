package app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import net.sytador.common.data.models.wish.WishLastItemInfoData

/**
 * Room stores these values as JSON text columns.
 */
class WishJsonConverter {

    @TypeConverter
    fun listToJson(value: List<String>): String = Gson().toJson(value)

    @TypeConverter
    fun itemInfoToJson(value: WishLastItemInfoData): String = Gson().toJson(value)

    /**
     * Parses into Array<String> because a List class token would lose its element type.
     */
    @TypeConverter
    fun jsonToList(value: String) = Gson().fromJson(value, Array<String>::class.java).toList()

    @TypeConverter
    fun jsonToItemInfo(value: String) = Gson().fromJson(value, WishLastItemInfoData::class.java)
}
