/*
 * Lists the four visibility levels a declaration can have.
 */
package app

enum class Visibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE,
}
