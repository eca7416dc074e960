/*
 * A mutable pair of color values, with data-class equality over both.
 */
package app

data class TextColorModel(var color: Int, var colorAsText: Int) {}
