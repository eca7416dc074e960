// Stand-in for the PhotoEditor library's PhotoEditor (not served): the emoji list its sticker pickers call.
package ja.burhanrashid52.photoeditor

import android.content.Context

/**
 * The editor's helpers the sticker pickers use.
 */
object PhotoEditor {

    /** The emoji offered next to the stickers: the emoticons block, U+1F600 to U+1F64F. */
    @JvmStatic
    fun getEmojis(context: Context): ArrayList<String> =
        (0x1F600..0x1F64F).mapTo(ArrayList()) { String(Character.toChars(it)) }
}
