/*
 * Implements NotificationsService by passing each call to a Retrofit proxy of the same interface
 * and returning its Call or Single without running it. The base constructor gets a string rebuilt
 * by decode from the companion tables, using numbers taken from platform calls, plus the result of
 * computeFlag. Each passing method also rewrites the shared msgCounter and navCounter modulo 128
 * around the delegate call. decode keeps its working state in DecoderState fields and runs under
 * DecoderState.lock.
 */
package o

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.belsarel.android.notification.repository.NotificationsService
import com.belsarel.android.notification.repository.req.NotificationListReq
import com.belsarel.android.notification.repository.req.NotificationReq
import com.belsarel.android.notification.repository.req.NotificationSubscribeReq
import com.belsarel.android.notification.repository.res.NotificationsCountResponse
import com.belsarel.android.notification.repository.res.NotificationsGenericResponse
import com.belsarel.android.notification.repository.res.NotificationsResponse
import io.reactivex.Single
import retrofit2.Call

class NotificationsRepository : BaseRepository(
    decode(
        KeyEvent.getDeadChar(0, 0).toShort(),
        TextUtils.getOffsetAfter("", 0) - 53,
        ExpandableListView.getPackedPositionGroup(0L).toByte(),
        (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 732042640,
        209879338 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
    ).intern(),
    true,
    computeFlag()
), NotificationsService {

    /**
     * Built once per instance from getRetrofit() after the base constructor has received its
     * decoded arguments.
     */
    private val service: NotificationsService = getRetrofit().create(NotificationsService::class.java)

    override fun getNotifications(body: NotificationListReq): Call<NotificationsGenericResponse<NotificationsResponse>> {
        // With msgCounter 0, counter is 67 and navCounter becomes 67; the modulo keeps navCounter
        // in 0..127.
        val counter = msgCounter + 67
        navCounter = counter % 128
        val notifications = service.getNotifications(body)
        if (counter % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return notifications
    }

    override fun deleteNotification(body: NotificationReq): Call<NotificationsGenericResponse<NotificationsResponse>> {
        // The only method that writes msgCounter: with navCounter 1, msgCounter becomes 94 and
        // navCounter then becomes 95.
        msgCounter = (navCounter + 93) % 128
        val deleted = service.deleteNotification(body)
        navCounter = (msgCounter + 1) % 128
        return deleted
    }

    override fun markAsReadNotification(body: NotificationReq): Call<NotificationsGenericResponse<NotificationsResponse>> {
        // This value is overwritten below, so navCounter ends as (msgCounter + 43) % 128.
        navCounter = (msgCounter + 33) % 128
        val marked = service.markAsReadNotification(body)
        val counter = msgCounter + 43
        navCounter = counter % 128
        if (counter % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return marked
    }

    override fun getNotificationCount(): Single<NotificationsGenericResponse<NotificationsCountResponse>> {
        val counter = msgCounter + 33
        navCounter = counter % 128
        val count = service.getNotificationCount()
        if (counter % 2 == 0) {
            (null as NotificationsRepository?)!!.hashCode()
        }
        return count
    }

    override fun subscribeToTopic(body: NotificationSubscribeReq): Single<NotificationsGenericResponse<NotificationsResponse>> {
        navCounter = (msgCounter + 97) % 128
        val single = service.subscribeToTopic(body)
        val counter = msgCounter + 87
        navCounter = counter % 128
        if (counter % 2 == 0) {
            (null as NotificationsRepository?)!!.hashCode()
        }
        return single
    }

    companion object {
        /**
         * Read by decode only when byteData is null.
         */
        private var shortData: ShortArray? = null

        // msgCounter stays even, so the null dereference branches above are never taken
        private var msgCounter: Int = 0
        private var navCounter: Int = 1
        private var keyOffset: Int = -209879234
        private var byteData: ByteArray? = byteArrayOf(
            -48, -11, -3, 2, -15, -62, -2, 12, 53, -69, 3, 0, 15, 0, -10, -14, 13, -13,
            12, 63, -69, 5, -1, 6, -11, 19, -2, -6, 3, -3, -11, 5, 1, 63, 0, -11, -57, 3, -4, 0, 12
        )
        /**
         * Added to lengthBase to test for the table-length case, and added to a table element when
         * the length is read from the table.
         */
        private var byteOffset: Int = 52
        /**
         * Added to startIndex to turn it into a position in the tables.
         */
        private var seedOffset: Int = 732042644

        /**
         * Builds every decode argument from platform values: a shifted double-tap timeout, a
         * default view size, the sign of the max volume, the sign of elapsed realtime and the
         * modifier mask. It returns true only when the decoded text equals "dev".
         */
        private fun computeFlag(): Boolean {
            val shift = (ViewConfiguration.getDoubleTapTimeout() shr 16).toShort()
            val lengthBase = -53 - View.getDefaultSize(0, 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val key = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
            val startIndex = -732042643 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            val firstChar = KeyEvent.getModifierMetaStateMask().toByte() + 209879347
            return decode(shift, lengthBase, key, startIndex, firstChar).intern() == "dev"
        }

        // Rebuilds a string from the encoded tables, walking them backwards from startIndex
        private fun decode(shift: Short, lengthBase: Int, key: Byte, startIndex: Int, firstChar: Int): String {
            // The whole decode holds the lock because its index, key and previous character live
            // in shared DecoderState fields.
            return synchronized(DecoderState.lock) {
                val builder = StringBuilder()
                // A sum of exactly -1 means the length is read from the table at seedOffset +
                // startIndex. For example, lengthBase -53 plus byteOffset 52 gives -1.
                var length = lengthBase + byteOffset
                val fromTable = length == -1
                if (fromTable) {
                    val bytes = byteData
                    length = if (bytes != null) {
                        (bytes[seedOffset + startIndex] + byteOffset).toByte().toInt()
                    } else {
                        (shortData!![seedOffset + startIndex] + byteOffset).toShort().toInt()
                    }
                }
                // A length of zero or less returns an empty string without touching the tables.
                if (length > 0) {
                    // The index starts at the last element of the run and counts down. The +1 in
                    // the table case starts reading one element later, so the element that held
                    // the length is skipped.
                    DecoderState.index = startIndex + length - 2 + seedOffset + (if (fromTable) 1 else 0)
                    DecoderState.key = key.toInt()
                    // The first character comes from firstChar plus keyOffset, not from the
                    // tables, so a length of 1 reads no table element.
                    DecoderState.current = (firstChar + keyOffset).toChar()
                    builder.append(DecoderState.current)
                    DecoderState.previous = DecoderState.current
                    DecoderState.count = 1
                    while (DecoderState.count < length) {
                        val bytes = byteData
                        if (bytes != null) {
                            val encoded = bytes[DecoderState.index--]
                            // Each character is the previous character's code plus the shifted,
                            // narrowed element XORed with key, so an error in one element moves
                            // every later character.
                            DecoderState.current = (DecoderState.previous.code +
                                    ((encoded + shift).toByte().toInt() xor DecoderState.key)).toChar()
                        } else {
                            val encoded = shortData!![DecoderState.index--]
                            DecoderState.current = (DecoderState.previous.code +
                                    ((encoded + shift).toShort().toInt() xor DecoderState.key)).toChar()
                        }
                        builder.append(DecoderState.current)
                        DecoderState.previous = DecoderState.current
                        DecoderState.count++
                    }
                }
                builder.toString()
            }
        }
    }
}
