package o

/** The levels an AbstractLogger writes, lowest first: a logger writes a message at its own level or above. */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR
}
