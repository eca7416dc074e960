/*
 * Pairs a key and a label with a Direction for use as a DirectedSource. The object's identity
 * comes from the key and the text, and the companion formats any DirectedSource as its label with
 * a direction prefix.
 */
package common

/**
 * Text with a directional relation.
 */
class DirectedValue(
    private val key: Any?,
    private val label: String,
    private val mode: Direction
) : DirectedSource {

    /**
     * Volatile makes a cached list visible across threads, but two threads may still each build a
     * list, and the last write is the one kept.
     */
    @Volatile
    private var itemList: List<Item>? = null


    override fun text(): String {
        return label
    }

    override fun direction(): Direction {
        return mode
    }

    // Built on first access and cached afterwards.
    override fun items(): List<Item> =
        itemList ?: ListFactory.listOf(TypeFactory.nullableTypeOf(Any::class.java)).also { itemList = it }

    /**
     * Equality compares only the key and the text, so two values that differ only in direction are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DirectedValue) {
            return key == other.key && text() == other.text()
        }

        return false
    }

    /**
     * Uses the same two fields as equals so that equal values hash alike; a null key adds 0.
     */
    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) * 31 + text().hashCode()
    }

    override fun toString(): String {
        return describe(this)
    }

    companion object {

        /**
         * Formats the text of [typeParameter], prefixed with its direction.
         */
        fun describe(typeParameter: DirectedSource): String {
            val sb = StringBuilder()

            // For example, direction IN with text "T" gives "in T", and any direction other than
            // IN or OUT gives just "T".
            when (typeParameter.direction()) {
                Direction.IN -> sb.append("in ")
                Direction.OUT -> sb.append("out ")
                else -> Unit
            }
            sb.append(typeParameter.text())

            return sb.toString()
        }
    }
}
