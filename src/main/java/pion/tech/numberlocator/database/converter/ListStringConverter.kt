package pion.tech.numberlocator.database.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * Stores a country's city list as one JSON array text column; RoomModule hands an instance to the builder.
 */
@ProvidedTypeConverter
class ListStringConverter {
    @TypeConverter
    fun fromList(list: List<String>): String = JSONArray(list).toString()

    @TypeConverter
    fun toList(value: String): List<String> {
        // Text that is not a JSON array throws JSONException.
        val array = JSONArray(value)
        return List(array.length()) { array.getString(it) }
    }
}
