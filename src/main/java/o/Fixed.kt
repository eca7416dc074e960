/*
 * Declares an internal, empty subclass of FixedBase with no members of its own.
 */
package o

internal class Fixed : FixedBase() {
}
