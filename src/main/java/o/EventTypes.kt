/*
 * Holds three fixed string tags for source, renderer and unexpected event kinds.
 */
package o

object EventTypes {

    val source: String = "TYPE_SOURCE"

    val renderer: String = "TYPE_RENDERER"

    val unexpected: String = "TYPE_UNEXPECTED"
}
