/*
 * Loads a live profile through a Retrofit ProfileService created from getRetrofit(). getProfile
 * forwards to loadProfile, which sends the profile id after encrypt() and turns any failure into
 * an empty response. The first and third constructor arguments come from decodeString; the third
 * is true only when its decoded text equals "dev".
 */
package o

import com.belsarel.live.datamodel.LiveProfile
import com.belsarel.live.datamodel.LiveProfileRes
import com.belsarel.live.datamodel.ProfileReq
import com.belsarel.live.repository.ProfileService

open class ProfileRepository2 : BaseRepository(
    decodeString(intArrayOf(), byteArrayOf(), false).intern(),
    true,
    decodeString(intArrayOf(), byteArrayOf(), false).intern() == "dev",
) {

    suspend fun getProfile(profileId: Long): LiveProfileRes {
        return loadProfile(profileId)
    }

    /// profile service
    private val profileService = getRetrofit().create(ProfileService::class.java)

    /// load profile
    private suspend fun loadProfile(profileId: Long) : LiveProfileRes{
            val value = ProfileReq()
            value.discriminator = profileId.encrypt()
        var data = LiveProfileRes()
        // Any exception from the call leaves the empty LiveProfileRes in place, so callers get a
        // response instead of an error.
        try {
             data = profileService.getUserProfile(value)

        } catch (ex: Exception) {
            // Fall back to the empty response.
        }
        // Ensures the returned response carries a non-null data object, whether the call failed or
        // returned none.
        if (data.data == null) {
            data.data = LiveProfile()
        }
            return data
    }


    companion object {
        private val chars = charArrayOf()

        // Rebuilds an obfuscated string from a slice of the shared character table.
        private fun decodeString(spec: IntArray, bits: ByteArray?, reverse: Boolean): String {
            var result: String
            // Locked because the loops share StringDecoder.index, a counter outside this method;
            // concurrent calls would otherwise overwrite each other's position.
            synchronized(StringDecoder.lock) {
                val offset = spec[0]
                val length = spec[1]
                val shift = spec[2]
                val rotation = spec[3]
                var value = CharArray(length)
                System.arraycopy(chars, offset, value, 0, length)
                // With bits, each output char is twice the input char plus its bit minus the
                // previous output char; for inputs 50 and 60 with bits 1 and 0 this gives 101,
                // then 120 - 101 = 19.
                if (bits != null) {
                    val buffer = CharArray(length)
                    StringDecoder.index = 0
                    var previous: Char = '\u0000'
                    while (StringDecoder.index < length) {
                        buffer[StringDecoder.index] = if (bits[StringDecoder.index].toInt() == 1) ((value[StringDecoder.index].toInt() shl 1) + 1 - previous.toInt()).toChar() else ((value[StringDecoder.index].toInt() shl 1) - previous.toInt()).toChar()
                        previous = buffer[StringDecoder.index]
                        StringDecoder.index++
                    }
                    value = buffer
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    val buffer = CharArray(length)
                    System.arraycopy(value, 0, buffer, 0, length)
                    System.arraycopy(buffer, 0, value, length - rotation, rotation)
                    System.arraycopy(buffer, rotation, value, 0, length - rotation)
                }
                if (reverse) {
                    val buffer = CharArray(length)
                    StringDecoder.index = 0
                    while (StringDecoder.index < length) {
                        buffer[StringDecoder.index] = value[length - StringDecoder.index - 1]
                        StringDecoder.index++
                    }
                    value = buffer
                }
                // Subtracts the shift from each char code last, after any rotation and reversal.
                if (shift > 0) {
                    StringDecoder.index = 0
                    while (StringDecoder.index < length) {
                        value[StringDecoder.index] = (value[StringDecoder.index].toInt() - spec[2]).toChar()
                        StringDecoder.index++
                    }
                }
                result = String(value)
            }
            return result
        }
    }
}
