package o

/** The state of a campaign start button, from its setting's name; a name it doesn't know gives null. */
enum class ButtonStatus {
    ALLOW, HIDDEN, COMING_SOON, MAINTENANCE, UNAVAILABLE;

    companion object {
        fun fromString(status: String): ButtonStatus? = values().firstOrNull { it.name == status }
    }
}
