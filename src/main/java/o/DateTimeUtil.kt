package o

import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date

/** The boards' next-update times (ISO-8601, as the rankings send them). */
object DateTimeUtil {
    fun parseDate(text: String): Date? = try {
        Date.from(OffsetDateTime.parse(text).toInstant())
    } catch (e: Exception) {
        try {
            Date.from(Instant.parse(text))
        } catch (e: Exception) {
            null
        }
    }

    /** The moment to whole seconds, as the cache keys its expiry. */
    fun normalize(date: Date): Date = Date(date.time / 1000 * 1000)
}
