package o

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads the server's ISO-8601 UTC dates ("2024-01-02T03:04:05.678Z"); malformed text throws ParseException. */
object DateParser {
    @Throws(ParseException::class)
    fun parse(text: String, locale: Locale = Locale.getDefault()): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)
            ?: throw ParseException(text, 0)
}
