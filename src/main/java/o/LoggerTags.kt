package o

/** A log tag taken from a class's simple name. */
class LoggerTags private constructor(private val name: String) {
    fun tag(): String = name

    companion object {
        fun forClass(cls: Class<*>): LoggerTags = LoggerTags(cls.simpleName)
    }
}
