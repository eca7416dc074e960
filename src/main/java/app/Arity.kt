/*
 * Lists the two arities, each carrying its count as an integer.
 */
package app

enum class Arity(val value: Int) {

    ONE(1),

    TWO(2),
}
