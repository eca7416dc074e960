package o

/**
 * A user's verification badge: none for unverified users, then regular, merchant and VIP
 * (ExploreUser.layout). The badge helpers of app call it BadgeType.
 */
enum class VerificationLevel {
    NONE,
    REGULAR,
    MERCHANT,
    VIP
}
