/*
 * Maps each location priority name to the integer value it carries.
 */
package o

enum class LocationPriority(val value: Int) {

    PRIORITY_HIGH_ACCURACY(100),

    PRIORITY_BALANCED_POWER_ACCURACY(102),

    PRIORITY_LOW_POWER(104),

    PRIORITY_NO_POWER(105),
}
