/*
 * Maps each badge style to a fixed integer code, numbered 1 through 11 in declaration order.
 */
package o

enum class BadgeType(val value: Int) {
    BASIC(1),
    WHITE(2),
    BLUE(3),
    SILVER(4),
    GOLD(5),
    BLUE_WITH_SILVER_LINING(6),
    BLUE_WITH_GOLD_LINING(7),
    SILVER_WITH_WHITE_LINING(8),
    GOLD_WITH_GOLD_LINING(9),
    RED_WITH_GOLD_LINING(10),
    BLACK_WITH_GOLD_LINING(11)
}
