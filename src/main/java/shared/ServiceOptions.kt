package shared

/** A service module's switch: its name and whether it is on. */
open class ServiceOptions(val name: String, val enabled: Boolean)
