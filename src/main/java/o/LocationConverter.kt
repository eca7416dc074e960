package o

import androidx.room.TypeConverter
import com.belsarel.core_lib.model.Location
import com.google.gson.Gson

/** Room converter of postTable's location column: a post's Location kept as its JSON text. */
class LocationConverter {
    @TypeConverter
    fun fromLocation(location: Location?): String? = location?.let { Gson().toJson(it) }

    @TypeConverter
    fun toLocation(json: String?): Location? = json?.let { Gson().fromJson(it, Location::class.java) }
}
