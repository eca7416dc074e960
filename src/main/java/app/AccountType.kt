package app

/** The kind of account an analytics user has; label is the value the events carry. */
enum class AccountType(val label: String) {
    USER("User"),
    MERCHANT("Merchant")
}
