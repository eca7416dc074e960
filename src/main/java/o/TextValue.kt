/*
 * Wraps a fixed string as a TextProvider; equality and hash both come from the text alone, so they
 * stay consistent.
 */
package o

/**
 * Text value
 */
class TextValue(private val value: String) : TextProvider {
    override fun text(): String = value

    override fun toString(): String {
        return text()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is TextValue && text() == other.text()) return true

        return false
    }

    override fun hashCode(): Int {
        return text().hashCode()
    }
}
