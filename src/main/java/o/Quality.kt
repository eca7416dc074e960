/*
 * Three quality levels, declared from lowest to highest.
 */
package o

enum class Quality {
    LOW,
    MED,
    HIGH,
}
