package o

/** A row's data. */
interface ItemData

/** A list row: its key says which row it is, its content what it shows. */
interface ListItem<T : ItemData> {
    fun key(): Any?

    fun content(): T
}
