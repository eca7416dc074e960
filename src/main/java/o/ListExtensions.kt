package o

/** Hands each element that matches [predicate] to [action] with its index (the rows a list adapter redraws). */
inline fun <T> List<T>.forEachIndexedWhere(predicate: (T) -> Boolean, action: (IndexedValue<T>) -> Unit) {
    withIndex().filter { predicate(it.value) }.forEach(action)
}
