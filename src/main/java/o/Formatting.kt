/*
 * Extension functions on Long that turn counts into short suffixed text and millisecond or second
 * durations into hours:minutes:seconds text.
 */
package o

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

fun Long.formatCount(): String {
	val suffix = arrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
	val value = toDouble()
	// Digits minus one, so 1500 gives 3, the divisor 10^3 and "1.5k". Zero or negative input never
	// reaches 3 and takes the grouped branch.
	val magnitude = floor(log10(value)).toInt()
	val char = magnitude / 3
	return if ((magnitude >= 3) && char < suffix.size) {
		DecimalFormat("#0.0").format(value / 10.0.pow((char * 3).toDouble())) + suffix[char]
	} else {
		DecimalFormat("#,##0").format(this)
	}
}
/**
 * For 3,725,000 ms this gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, so "01:02:05".
 * Hours do not wrap at 24.
 */
fun Long.formatDuration(): String {
	val hours = TimeUnit.MILLISECONDS.toHours(this)
	val minutes = TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(hours)
	val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes))
	// display format: hours:minutes:seconds
	return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
fun Long.formatDurationSeconds(): String {
	return (this * 1_000).formatDuration()
}
