/*
 * Lists the two user roles, each with a display-name string.
 */
package o

/**
 * User role
 */
enum class UserRole(val newName: String) {
    USER("User"),
    MERCHANT("Merchant")
}
