/*
 * Parses a JSON string into an ExploreUser with a new Gson instance.
 */
package o

import com.google.gson.Gson

fun String.toExploreUser(): ExploreUser {
    return Gson().fromJson(this, ExploreUser::class.java)
}
