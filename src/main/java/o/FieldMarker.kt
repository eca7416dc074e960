/*
 * Marks fields with an annotation kept at runtime, so reflection can find it.
 */
package o

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
