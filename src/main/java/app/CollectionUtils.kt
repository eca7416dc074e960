package app

/**
 * Lists of different sizes are never equal; otherwise each index is compared with ==, so order
 * matters.
 */
fun <T> List<T>.elementsEqual(second: List<T>): Boolean {
    if (this.size != second.size) {
        return false
    }

    this.forEachIndexed { index, item ->
        if (second[index] != item) {
            return false
        }
    }

    return true
}

/** A missing list reads as an empty one. */
fun <T> List<T>?.nullSafety(): List<T> = this ?: emptyList()
