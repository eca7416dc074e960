package o

/**
 * The failures the collection copies report.
 */
internal object CollectionChecks {
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
