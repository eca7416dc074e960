/*
 * Wraps a Retrofit service aimed at the Nominatim OpenStreetMap base URL and exposes one
 * suspending lookup that returns a list of OpenMapLocation. The third constructor argument is a
 * boolean worked out once per construction: decodeText rebuilds a string from the companion's byte
 * table, and the flag is true only when that string equals "dev". fetchLocations turns a
 * non-success response, a null body and a thrown exception alike into an empty list, so callers
 * cannot tell "no results" from a failure.
 */
package o

import android.graphics.Color
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.belsarel.campaigns.networkmodels.OpenMapLocation
import com.belsarel.campaigns.repository.locations.CampaignLocationService

class CampaignLocationRepository : BaseRepository(
    "https://nominatim.openstreetmap.org/",
    true,
    decodeText((ExpandableListView.getPackedPositionType(0L) + 77).toShort(), 173469780 - (ViewConfiguration.getScrollDefaultDelay() shr 16), -116 - (android.os.Process.myTid() shr 22), View.MeasureSpec.getSize(0) - 1470578592, (Color.red(0) + 74).toByte()).intern() == "dev"
) {
    private val tag = "CampaignLocationRepository"

    private var locationService: CampaignLocationService = retrofit.create(CampaignLocationService::class.java)

    suspend fun fetchLocations(userId: String?): List<OpenMapLocation> {
        return try {
            // A null userId is sent as an empty query string rather than skipping the request.
            val resource = locationService.searchLocations(userId.orEmpty())
            if (resource.isSuccessful()) {
                resource.body() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // Only thrown exceptions reach the log; non-success responses return empty silently.
            AppLogger.error(tag, "Failed to fetch data!: ${e.message}", e)
            emptyList()
        }
    }

    companion object {
        private const val offsetA = -173469780
        private const val baseOffset = 120
        private const val baseChar = 1470578704
        private val encodedBytes = byteArrayOf(
            0x72.toByte(), 0x6A.toByte(), 0xFB.toByte(), 0x00.toByte()
        )
        private val encodedShorts: ShortArray? = null

        /**
         * Holds the shared DecodeState lock for the whole call because the loop keeps its cursor,
         * key, counter and last character in those shared fields, so two concurrent calls would
         * corrupt each other. Each character after the first is the previous character's code plus
         * the xor of the key with a table entry shifted by s, read from index downward.
         */
        private fun decodeText(s: Short, i: Int, i1: Int, i2: Int, b: Byte): String {
            return synchronized(DecodeState.lock) {
                val builder = StringBuilder()
                var value = i1 + baseOffset
                // The length comes from i1 + baseOffset unless that sum is exactly -1, in which
                // case the length is read from the table and the start index moves up by one.
                val fromTable = value == -1
                if (fromTable) {
                    value = if (encodedShorts == null) (encodedBytes[i + offsetA] + baseOffset).toByte().toInt() else (encodedShorts[i + offsetA] + baseOffset).toShort().toInt()
                }
                // A length of zero or less skips the loop and yields an empty string.
                if (value > 0) {
                    DecodeState.index = i + value - 2 + offsetA + (if (fromTable) 1 else 0)
                    DecodeState.key = b.toInt()
                    DecodeState.current = (i2 + baseChar).toChar()
                    builder.append(DecodeState.current)
                    DecodeState.previous = DecodeState.current
                    DecodeState.counter = 1
                    while (DecodeState.counter < value) {
                        if (encodedShorts == null) {
                            val currentByte = (encodedBytes[DecodeState.index--] + s).toByte().toInt()
                            DecodeState.current = (DecodeState.previous.code + ((currentByte xor DecodeState.key.toInt()))).toChar()
                        } else {
                            val short = (encodedShorts[DecodeState.index--] + s).toShort().toInt()
                            DecodeState.current = (DecodeState.previous.code + (short xor DecodeState.key.toInt())).toChar()
                        }
                        builder.append(DecodeState.current)
                        DecodeState.previous = DecodeState.current
                        DecodeState.counter++
                    }
                }
                builder.toString()
            }
        }
    }
}
