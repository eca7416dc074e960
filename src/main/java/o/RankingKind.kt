/*
 * Single ranking kind, RANKINGS, carrying the tag string "Rankings".
 */
package o

enum class RankingKind(val tag: String) {
    RANKINGS("Rankings"),
}
