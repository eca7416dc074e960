package o

import androidx.room.TypeConverter
import com.belsarel.core_lib.model.User
import com.google.gson.Gson

/** Room converter of postTable's owner columns: a post's User kept as its JSON text. */
class UserConverter {
    @TypeConverter
    fun fromUser(user: User?): String? = user?.let { Gson().toJson(it) }

    @TypeConverter
    fun toUser(json: String?): User = json?.let { Gson().fromJson(it, User::class.java) } ?: User()
}
