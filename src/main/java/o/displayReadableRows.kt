package o

/**
 * Iterator over bytes that hands each one out through value() (the stdlib's ByteIterator under the
 * names ByteArrayIterator uses).
 */
abstract class displayReadableRows : Iterator<Byte> {
    final override fun next(): Byte = value()

    abstract fun value(): Byte
}
