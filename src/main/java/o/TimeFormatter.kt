/*
 * Formats durations as clock strings and holds date pattern constants plus a private XOR string
 * decoder. The init block sits above decodedName, and Kotlin runs initializers in textual order,
 * so decryptKey is set before decodedName is decoded. decrypt locks on StringDecoder.lock because
 * its loop state lives in StringDecoder's shared index and position fields.
 */
package o

import android.view.View

object TimeFormatter
{
	private var decryptKey: Long = 0L
	
	init
	{
		initKey()
	}
	
	private val dateUtilsName:  String = "DateUtils"
	private val emptyValue:     String = ""
	private val dateFormat:     String = "dd/MM/yyyy"
	private val dateTimeFormat: String = "dd/MM/yyyy HH:mm:ss"
	private val emptyCallback:  String = ""
	private val emptyStub:      String = ""
	private val monthFormat:    String = "yyyy-MM"
	private val monthOnly:      String = "MM"
	private val decodedName:    String = decrypt(charArrayOf(), View.resolveSizeAndState(0, 0, 0)).intern()
	private val dashDateFormat: String = "dd-MM-yyyy"
	private val dateHourMinuteFormat: String = "dd/MM/yyyy hh:mm"
	private val isoDateFormat:  String = "yyyy-MM-dd"
	private var msFormat:       String = ""
	private var hmsFormat:      String = ""
	private val amPmDateFormat: String = "dd/MM/yyyy hh:mm aa"
	private val timeZoneId:     String = "UTC"
	
	fun formatSeconds(seconds: Long): String
	{
		// Zero or negative input returns a fixed string. For example, 3725 gives hrs 1, mins 2,
		// secs 5 and uses hmsFormat. Hours wrap at 24, so 90000 also gives hrs 1.
		return if (seconds <= 0) "00:00" else {
			val mins = seconds / 60 % 60
			val secs = seconds % 60
			val hrs  = seconds / 3600 % 24
			if (hrs == 0L) String.format(msFormat, mins, secs) else String.format(hmsFormat, hrs, mins, secs)
		}
	}
	
	fun formatMillis(millis: Long): String
	{
		// Integer division truncates, so 1999 ms formats as 1 second.
		return formatSeconds(millis / 1000)
	}
	
	// XOR-decodes the prepared chars; the first four chars serve as the mask and are cut off
	private fun decrypt(data: CharArray, offset: Int): String =
		synchronized(StringDecoder.lock) {
			val guideline = StringDecoder.prepare(decryptKey, data, offset)
			StringDecoder.index = 4
			while (StringDecoder.index < guideline.size)
			{
				// Each char after the mask is XORed with mask char index % 4 and then with its
				// zero-based position times decryptKey.
				StringDecoder.position = StringDecoder.index - 4
				guideline[StringDecoder.index] =
					((guideline[StringDecoder.index].code xor guideline[StringDecoder.index % 4].code).toLong() xor (StringDecoder.position * decryptKey)).toInt().toChar()
				StringDecoder.index++
			}
			String(guideline, 4 + 0, guideline.size - 4)
		}
	
	private fun initKey() {
		decryptKey = -578270563813959326
	}
}
