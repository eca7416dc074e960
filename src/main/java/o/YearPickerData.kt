/*
 * Holds a year and a mutable selection flag that defaults to unselected.
 */
package o

data class YearPickerData (val year: Int, var isSelected: Boolean = false)
