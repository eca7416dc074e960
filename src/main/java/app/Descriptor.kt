/*
 * A class annotation kept at runtime, so reflection can read its value, description, name, ids and
 * a version that defaults to 1.
 */
package app

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Descriptor(
    val value: String = "",
    val description: String = "",
    val ids: IntArray = [],
    val name: String = "",
    val version: Int = 1
)
