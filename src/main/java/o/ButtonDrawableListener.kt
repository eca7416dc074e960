package o

/** A host with its own Continue button, which a screen may switch off while it shows. */
interface ButtonDrawableListener {
    fun setContinueEnabled(enabled: Boolean)
}
