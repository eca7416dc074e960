/*
 * Declares three constants, SYNCHRONIZED, PUBLICATION and NONE, with no fields or behavior of
 * their own.
 */
package o

enum class Cache {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
