/*
 * Kinds of user action, covering follows, rates, comments and golden-ticket variants.
 */
package app

enum class ActionType {
    Follow,
    UltraRate,
    UltraRateReply,
    Comment,
    Rate,
    GoldenTicketPostRate,
    GoldenTicketPostWatch,
    GoldenTicketFollow,
}
