/*
 * Tab kinds, each carrying a fixed integer value from 1 through 7.
 */
package app

enum class TabType(val value: Int) {
    HEADER(1),
    HISTORY(2),
    ON_GOING(3),
    SUCCESS(4),
    REJECTED(5),
    ENCASHMENT(6),
    BUY_GEM(7)
}
