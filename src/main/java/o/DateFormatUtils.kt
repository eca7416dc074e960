package o

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** The server's dates in the wallet rows' [pattern]; text that is not a server date is shown as it is. */
object DateFormatUtils {
    fun formatDate(date: String, pattern: String): String = try {
        SimpleDateFormat(pattern, Locale.getDefault()).format(DateParser.parse(date))
    } catch (e: ParseException) {
        date
    }
}
