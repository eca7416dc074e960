/*
 * Lists the three variance kinds a type parameter can declare.
 */
package app

enum class Variance {
    INVARIANT,

    IN,

    OUT,
}
