/*
 * Holds two mutable flags, both false by default, with data-class equality, copy and toString over
 * them.
 */
package o

data class Options(var isCreatedAtStart: Boolean = false, var override: Boolean = false)
