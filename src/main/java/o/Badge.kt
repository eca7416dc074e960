package o

/** A VIP badge level: its icon, its name ("VIP 7") and the gems that reach it. */
data class Badge(val resId: Int, val name: String, val threshold: Long)
