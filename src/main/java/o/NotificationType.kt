package o

/** What a notification is about; it picks the row's icon and what a tap opens. */
enum class NotificationType {
    Follow,
    Rate,
    Comment,
    UltraRate,
    UltraRateReply,
    GoldenTicketPostRate,
    GoldenTicketPostWatch,
    GoldenTicketFollow
}
