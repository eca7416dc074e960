/*
 * Pair of integer width and height, with no check on sign.
 */
package o

class Size (val width: Int, val height: Int)
