/*
 * Extension functions on String that reformat date and time text, normalize URLs, validate phone
 * numbers, numbers and emails, read JSON text from a file or an app asset, and derive initials.
 * The date helpers parse with a pattern from decodeString and format with the caller's pattern.
 * readFromFile falls back to getJsonDataFromAsset when the file can't be read, and getInitials
 * builds on getFirstLetter. decodeString holds a shared lock because it works through index fields
 * on StringDecoder.
 */
package com.belsarel.mall.util.extensions

import android.content.Context
import android.graphics.ImageFormat
import android.util.Patterns
import android.widget.ExpandableListView
import common.Logger
import common.StringDecoder
import common.toDateTime
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JvmField
val encodedStrings: ByteArray = byteArrayOf()

const val DECODER_CONSTANT = 133

/**
 * The receiver is parsed in timeZone (GMT by default) and formatted in the default zone; a null
 * parse result formats the current time, and a ParseException gives an empty string.
 */
fun String.getDate(outputPattern: String, timeZone: String = "GMT"): String {
    val sdf = SimpleDateFormat(decodeString(charArrayOf(), ExpandableListView.getPackedPositionType(0L)).intern(), Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    val sdfOutputPattern = SimpleDateFormat(outputPattern)
    return try {
        val date = sdf.parse(this) ?: Date()
        sdfOutputPattern.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}

/**
 * Works like getDate, but parsing is always in GMT.
 */
fun String.getTime(outputPattern: String): String {
    val sdf = SimpleDateFormat(decodeString(charArrayOf(), ImageFormat.getBitsPerPixel(0) + 1).intern(), Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("GMT")
    val sdfOutputPattern = SimpleDateFormat(outputPattern)
    return try {
        val date = sdf.parse(this) ?: Date()
        sdfOutputPattern.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}

/**
 * Both a null parse result and any thrown exception fall back to the millis from toDateTime.
 */
fun String.toISO860Date(): Date {
    return try {
        var format = ""
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        formatter.parse(this) ?: Date(this.toDateTime().millis)
    } catch (e: Exception) {
        Date(this.toDateTime().millis)
    }
}

fun String?.cleanUrl(): String {
    var url = this?.trim() ?: "/"
    if (url.isEmpty()) {
        url = "/"
    }
    var originalUrl = url.replace("(?<!(http:|https:))[//]+".toRegex(), "/")
    originalUrl = originalUrl.replace("http://", "https://")
    return originalUrl
}

/**
 * Splits only on single spaces, so tabs and repeated spaces are kept as they are.
 */
fun String.capitalizeWords(): String =
    this.split(" ").map { it.capitalize() }.joinToString(" ")


/**
 * Only an 11-character string reaches Patterns.PHONE, so a 10- or 12-character number is rejected
 * before any pattern check.
 */
fun String.isValidPhoneNumber(): Boolean {
    return if (this.trim().isEmpty()) {
        false
    } else {
        if (length == 11) {
            Patterns.PHONE.matcher(this).matches()
        } else {
            return false
        }
    }
}

fun String.isNumeric(): Boolean {
    return try {
        toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    } catch (e: NullPointerException) {
        false
    }
}

fun String.isEmailValid(): Boolean {
    return this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * The receiver is the asset path; use closes the reader, and an IOException returns null.
 */
fun String.getJsonDataFromAsset(context: Context): String? {
    val jsonString: String
    try {
        jsonString = context.assets.open(this).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    return jsonString
}

/**
 * On success the file's lines are joined with their line breaks dropped. If the file can't be
 * opened or read, or path is null, the asset named fileName is returned instead.
 */
fun readFromFile(path: String?, context: Context, fileName: String): String? {
    var file: FileInputStream?
    try {
        file = FileInputStream(path)
        val inputStreamReader = InputStreamReader(file)
        val bufferedReader = BufferedReader(inputStreamReader)
        var line: String?
        val stringBuilder = StringBuilder()
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        file.close()
        val jsonString = stringBuilder.toString()
        return jsonString
    } catch (e: FileNotFoundException) {
        Logger.getInstance().log("FileToJson", decodeBytes(0, 0, 0) + e)
    } catch (e: IOException) {
        Logger.getInstance().log("FileToJson", "Can not read file: $e")
    } catch (e: NullPointerException) {
        // A null path names no file; the asset below is read instead.
    }
    return fileName.getJsonDataFromAsset(context)
}

fun String?.getFirstLetter(): String {
    return this?.take(1) ?: ""
}

/**
 * Spaces are removed before hyphens become spaces, so only hyphens split parts: "Mary-Jane Smith"
 * gives "MJ", while "John Smith" gives just "J".
 */
fun String?.getInitials(): String {
    var name = this
    name = name?.replace(" ", "")
    name = name?.replace("-", " ")
    var namesArray: List<String> = name?.split(" ") ?: emptyList()
    if (namesArray.size >= 2)
        return namesArray[0].getFirstLetter() + namesArray[1].getFirstLetter()
    else if (namesArray.size == 1)
        return namesArray[0].getFirstLetter()
    else
        return ""
}

fun String.removeAllWhiteSpace(): String {
    return Regex("").replace(this, "")
}

fun String.removeSpecialCharacter(): String {
    return Regex("").replace(this, "")
}

/**
 * Mixed into every decoded char in decodeString, scaled by that char's position.
 */
private val decodeKey = -5027352659187756966L

// Decodes an encoded char array: the first four chars act as the key for the rest.
private fun decodeString(encoded: CharArray, seed: Int): String {
    // index and position are shared StringDecoder fields, so concurrent callers would corrupt each
    // other's loop without this lock.
    synchronized(StringDecoder.lock) {
        val chars = StringDecoder.prepare(decodeKey, encoded, seed)
        StringDecoder.index = 4
        while (StringDecoder.index < chars.size) {
            StringDecoder.position = StringDecoder.index - 4
            // Example: the char at index 5 is XORed with chars[1] and with 1 × decodeKey, then cut
            // to Int and then to Char.
            chars[StringDecoder.index] = (chars[StringDecoder.index].code.toLong() xor
                    chars[StringDecoder.index % 4].code.toLong() xor
                    (StringDecoder.position * decodeKey)).toInt().toChar()
            StringDecoder.index++
        }
        // The four leading key chars are left out of the result.
        return String(chars, 4, chars.size - 4)
    }
}

// Builds a string from running sums over the encoded byte table.
private fun decodeBytes(start: Short, lengthShift: Short, base: Int): String {
    // The first byte is 70 − 4 × base, and each later byte adds data[dataIndex] − 3 to the one
    // before. The result is 16 − 2 × lengthShift bytes long, and reading starts at data index 4 −
    // 2 × start.
    var current = 70 - base * 4
    val data = encodedStrings
    var dataIndex = 3 - start * 2
    val size = 16 - lengthShift * 2
    val bytes = ByteArray(size)
    val last = size - 1
    var index = 0
    while (true) {
        bytes[index] = current.toByte()
        if (index == last) {
            // each byte becomes the char with the same code (0-255)
            return String(bytes, Charsets.ISO_8859_1)
        }
        dataIndex++
        index++
        current = current + data[dataIndex] - 3
    }
}
