/*
 * Ranking kinds, each carrying its own name as the type string.
 */
package o

enum class RankingType(val type: String) {
    MOST_ULTRA_RATINGS("MOST_ULTRA_RATINGS"), MOST_VIEWS("MOST_VIEWS")
}
