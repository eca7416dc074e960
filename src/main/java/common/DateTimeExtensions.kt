package common

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** A point in time read from a timestamp string, as milliseconds since the epoch. */
class DateTimeValue(val millis: Long)

/** Reads an ISO-8601 timestamp ("2020-11-04T06:44:47.796Z"); one without an offset is taken as UTC. */
fun String.toDateTime(): DateTimeValue = DateTimeValue(
    runCatching { Instant.parse(this) }.getOrElse { LocalDateTime.parse(this).toInstant(ZoneOffset.UTC) }.toEpochMilli()
)
