package app

/** The kinds of row a paged list shows: an item, or the loading row at its end. */
enum class ItemType {
    ITEM,
    LOADING
}
