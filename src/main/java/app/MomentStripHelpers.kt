package app

import android.widget.TextView
import com.belsarel.core_lib.model.User
import core.resolveImageUrl

/** Runs [action] on each element that matches [predicate], with its index. */
inline fun <T> List<T>.forEachIndexedIf(predicate: (T) -> Boolean, action: (IndexedValue<T>) -> Unit) {
    withIndex().filter { predicate(it.value) }.forEach(action)
}

/** A media path as an image address on the configured server; an empty path stays empty. */
fun toImageUrl(path: String?): String = if (path.isNullOrEmpty()) "" else resolveImageUrl(path)

/** Shows the user's username. */
fun TextView.bindUser(user: User) {
    text = user.username
}
