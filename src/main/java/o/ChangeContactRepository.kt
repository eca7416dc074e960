/*
 * Builds a repository for changing a user's email address or phone number. Its base configuration
 * comes from strings that the companion decode rebuilds from a character table. A UserService is
 * created once from getRetrofit(). Each change method sends a map body with a new UserDevice and
 * returns the service's Single. decode locks on DecoderState.lock because its loops count with the
 * shared DecoderState.index.
 */
package o

import com.belsarel.commons.model.UserDevice
import com.belsarel.profile.data.repository.UserService
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse

import io.reactivex.Single

/**
 * The base gets a rebuilt, interned string, then true, then a flag that is true only when a second
 * rebuilt string equals "dev".
 */
class ChangeContactRepository:
    BaseRepository(
        decode(intArrayOf(), byteArrayOf(), false).intern(),
        true,
        decode(intArrayOf(), byteArrayOf(), false).intern() == "dev") {

    /**
     * Built once per repository from getRetrofit(), so both change methods go through the same
     * service instance.
     */
    private val userService = getRetrofit()
        .create(UserService::class.java)


    /**
     * The body pairs the current and new address with the request id and verification code; a
     * fresh UserDevice is built on every call.
     */
    fun changeEmail(currentEmail:String, newEmail:String, requestId:String, code:String):Single<ApiResult<ProfileBaseResponse<Any>>>{
        return userService.changeEmailAddress(mapOf(
            "device" to UserDevice(),
            "currentEmailAddress" to currentEmail,
            "emailAddress" to newEmail,
            "code" to code,
            "requestId" to requestId))
    }

    /**
     * Same body shape as changeEmail, with country and countryCode added next to the current and
     * new numbers.
     */
    fun changePhone(currentPhoneNumber:String, newPhoneNumber:String, country:String, countryCode:String, requestId:String, code:String):Single<ApiResult<ProfileBaseResponse<Any>>>{
        return userService.changePhoneNumber(mapOf(
            "device" to UserDevice(),
            "currentPhoneNumber" to currentPhoneNumber,
            "phoneNumber" to newPhoneNumber,
            "country" to country,
            "countryCode" to countryCode,
            "code" to code,
            "requestId" to requestId))
    }

    private companion object {
        private val charTable = charArrayOf()

        // Rebuilds a string from a slice of the character table.
        fun decode(params:IntArray, flags:ByteArray?, reverse:Boolean):String{
            // Held for the whole call because every loop counts with the shared
            // DecoderState.index, which a concurrent decode would otherwise move.
            synchronized(DecoderState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(charTable, offset, chars, 0, length)
                if (flags != null) {
                    val decoded = CharArray(length)
                    DecoderState.index = 0
                    var previous = '\u0000'
                    while (DecoderState.index < length) {
                        if (flags[DecoderState.index] == 1.toByte()) {
                            // Each output char is twice the stored code, plus the flag bit, minus
                            // the previous output char, so every char depends on the ones before
                            // it; stored 40, flag 1, previous 30 gives 80+1-30 = 51.
                            decoded[DecoderState.index] = ((chars[DecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[DecoderState.index] = ((chars[DecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[DecoderState.index]
                        DecoderState.index++
                    }
                    chars = decoded
                }
                // Left rotation by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        // Applied last, after any reversal; params[2] is the same value as shift.
                        chars[DecoderState.index] = (chars[DecoderState.index].code - params[2]).toChar()
                        DecoderState.index++
                    }
                }
                return String(chars)
            }
        }
    }
}
