package core

/**
 * Marks a class that tests may subclass (the mall's repositories carry it).
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
