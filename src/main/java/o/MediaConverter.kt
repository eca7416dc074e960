package o

import androidx.room.TypeConverter
import com.belsarel.core_lib.model.MediaContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Room converter of postTable's mediaContents column: a post's media list kept as its JSON text. */
class MediaConverter {
    @TypeConverter
    fun fromPostMedia(media: List<MediaContent>?): String? = media?.let { Gson().toJson(it) }

    @TypeConverter
    fun toPostMedia(json: String?): List<MediaContent> =
        json?.let { Gson().fromJson<List<MediaContent>>(it, object : TypeToken<List<MediaContent>>() {}.type) } ?: listOf()
}
