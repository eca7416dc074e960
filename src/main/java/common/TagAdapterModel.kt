/*
 * Pairs a tag value with its selected flag. Equality and hashing cover both fields, so the same
 * data with a different selection counts as a changed item.
 */
package common

class TagAdapterModel<T>(
    val data: T,
    val selected: Boolean
) {

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true

        if (other !is TagAdapterModel<*>)
            return false

        if (data != other.data)
            return false


        if (selected != other.selected)
            return false


        return true

    }

    override fun hashCode(): Int {
        // Null data hashes to 0, so a selected model with null data hashes to 1.
        var result = data?.hashCode() ?: 0
        result = 31 * result + if (selected) 1 else 0

        return result
    }

    override fun toString() =
        "TagAdapterModel(data=$data, selected=$selected)"

}
