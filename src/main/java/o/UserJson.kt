package o

import com.belsarel.core_lib.model.User

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The user as JSON, the form PreferenceCache stores it in and reads it back from with Moshi.
 */
fun User.toJson(): String =
    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java).toJson(this)
