/*
 * Defines three access modes, AUTO, GROUP and USER, with no data attached.
 */
package o

enum class AccessMode {
    AUTO, GROUP, USER
}
