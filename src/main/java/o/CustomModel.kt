/*
 * Holds a name string and a mutable selection flag, both with defaults.
 */
package o

data class CustomModel(
    val name: String = "",
    var isSelected: Boolean = false
)
