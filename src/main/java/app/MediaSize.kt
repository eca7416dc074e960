/*
 * Holds a media width and height; isSquare defaults to true.
 */
package app

class MediaSize (val width: Int, val height: Int, val isSquare: Boolean = true)
