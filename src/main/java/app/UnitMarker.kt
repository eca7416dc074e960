package app

/**
 * Singleton whose toString returns the same text as Unit.
 */
object UnitMarker {

    override fun toString() = "kotlin.Unit"
}
