package app

/** Marks a field that Gson leaves out (AnnotationExclusionStrategy reads it at run time). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
