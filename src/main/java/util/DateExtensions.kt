package util

import o.DateParser
import java.text.ParseException
import java.util.Date
import java.util.Locale

/** The server's ISO-8601 UTC date text as a Date (o.DateParser); malformed text throws ParseException. */
@Throws(ParseException::class)
fun String.toDate(locale: Locale): Date = DateParser.parse(this, locale)
