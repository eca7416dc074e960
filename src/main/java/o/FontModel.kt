/*
 * Holds a font's display name and font value, with value equality and a hash taken over both
 * fields.
 */
package o

class FontModel (val name: String = "", val font: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontModel) return false

        if (name != other.name) return false
        if (font != other.font) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // The hash is 31 * name hash + font hash, so swapping name and font generally changes the
        // result.
        result = 31 * result + font.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontModel(name=$name, font=$font)"
    }
}
