/*
 * Immutable record of a filter's name, integer value and path.
 */
package app

data class CameraFilterModel(

    val filterName: String = "",

    val value: Int = -1,

    val path: String = ""
)
