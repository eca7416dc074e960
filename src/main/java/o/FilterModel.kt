/*
 * Mutable holder for one filter option's name, type and checked state.
 */
package o

data class FilterModel(
    var name: String? = null,
    var type: String? = null,
    var isChecked: Boolean = false
)
