package o

/** A holder bound to one model; each step does nothing unless the holder overrides it. */
interface ModelBinding<Model : Any> {
    fun attach() {}

    fun navigate() {}

    fun bind(item: Model) {}
}
