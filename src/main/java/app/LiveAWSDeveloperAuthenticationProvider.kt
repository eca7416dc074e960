/*
 * Supplies AWS Cognito developer-authenticated identity IDs and tokens, fetched from a backend
 * media-token endpoint and cached in LiveCredentialStore. refresh clears the parent's token and
 * calls updateCredentials, then returns the stored token. updateCredentials builds an ApiClient,
 * runs the request, saves any non-empty token and identity ID, and passes both to the parent's
 * update. getIdentityId reads only the store, so it reflects whatever the last successful refresh
 * saved. The companion holds counters that all four methods advance, plus a string decoder whose
 * tables are set in its init block.
 */
package app

import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.belsarel.live.datamodel.LiveMediaTokenData
import com.belsarel.live.datamodel.LiveMediaTokenRes
import com.belsarel.live.repository.LiveFileUploadService

/**
 * The pool ID and region are read from LiveCredentialStore once, when the provider is constructed,
 * so later changes in the store do not move an existing provider.
 */
class LiveAWSDeveloperAuthenticationProvider() : AWSAbstractCognitoDeveloperIdentityProvider(null, LiveCredentialStore.identityPoolId(), LiveCredentialStore.region()) {

    /**
     * Refresh user credentials
     */
    override fun refresh(): String {if (((stateB + 77).also {
            stateA = it % 128
        } % 2) != 0) {
        // The token is cleared before fetching. The returned value is whatever the store holds
        // afterwards: the previous token if the request failed or returned an empty one.
        setToken(null)
        updateCredentials()
        return LiveCredentialStore.token()
    } else {
        setToken(null)
        updateCredentials()
        val refreshedToken = LiveCredentialStore.token()
        1 / 0
        return refreshedToken
    }}



    /**
     * @return the identity ID
     */
    override fun getIdentityId(): String? {if (((stateB + 117).also {
            stateA = it % 128
        } % 2 == 0)) {
        identityId = LiveCredentialStore.identityId()
        1 / 0
        return identityId
    } else {
        // Overwrites the parent's identityId field from the store on every call, so a value set
        // through the parent alone is replaced here.
        identityId = LiveCredentialStore.identityId()
        return identityId
    }}

    /**
     * Utility method to update AWS Cognito AWS Developer Authentication Provider
     */
    private fun updateCredentials(){
        val key = (ViewConfiguration.getJumpTapTimeout() shr 16).toByte()
        var identityMissing = false
        val offset = -99 - View.MeasureSpec.getSize(0)
        val start = -268698296 - TextUtils.getTrimmedLength("")
        val minVolume = AudioTrack.getMinVolume()
        val complexToFloat = TypedValue.complexToFloat(0)
        // The decoded string is compared with "dev" to choose the environment flag handed to
        // ApiClient. Its arguments are derived at run time from the platform reads above.
        val isDev = decodeString(key,
            offset,
            start,
            2082157137 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
            (59 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toShort()).intern() == "dev"
        // A new Retrofit service is built on every refresh. execute() below blocks the calling
        // thread, so refresh has to be called off the Android main thread.
        val repository = ApiClient(isDev).getRetrofit().create(LiveFileUploadService::class.java)
        val identityPoolToken = repository.getMediaToken().execute()

        // Only a successful HTTP response with a non-null data payload changes anything; otherwise
        // the store and the parent keep their previous values.
        if (identityPoolToken.isSuccessful() && identityPoolToken.body()?.data != null){stateB = (stateA + 119) % 128
            val liveMediaTokenRes: LiveMediaTokenRes? = identityPoolToken.body()
            if (liveMediaTokenRes != null){
                val liveTokenResData: LiveMediaTokenData? = liveMediaTokenRes.data
                if (liveTokenResData != null){
                    val somethingNullish: CharSequence? = liveTokenResData.token
                    // A null or empty token is not saved, so the store keeps its prior token.
                    if (!(somethingNullish == null || somethingNullish.length == 0)) {
                        LiveCredentialStore.saveToken(liveTokenResData.token!!)
                    }

                    val atLeast: CharSequence? = liveTokenResData.identityId
                    if (atLeast != null) {
                        val counter = stateA + 37
                        stateB = counter % 128
                        if (counter % 2 != 0) {
                            val length = atLeast.length
                            (null as Array<Any>?)!!.size
                            if (length == 0) {
                                identityMissing = true
                            }
                        } else if (atLeast.length == 0) {
                            identityMissing = true
                        }
                    } else {
                        identityMissing = true
                    }
                    // identityMissing is true for a null or empty identity ID, so only a non-empty
                    // ID reaches the store.
                    if (!identityMissing) {
                        LiveCredentialStore.saveIdentityId(liveTokenResData.identityId!!)
                    }
                    // update gets the raw values even when the store skipped them. For example, a
                    // token of "" leaves the stored token unchanged while the parent receives "".
                    update(liveTokenResData.identityId, liveTokenResData.token)
                }



            }

        }
        stateB = (stateA + 75) % 128
    }

    override fun getProviderName(): String {
        if ((stateB + 9).also {
                stateA = it % 128
            } % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        // The only value this method returns is the empty string.
        return ""
    }

    companion object {
        private const val TAG = "LiveAWSDeveloperAuthenticationProvider"

        private var indexBias = 0
        private var encodedShorts: ShortArray? = null
        private var lengthBias = 0
        // Branch counters; the even-valued paths end in a deliberate throw
        private var stateB = 0
        private var encodedBytes: ByteArray? = null
        private var charBase = 0
        private var stateA = 1

        init {
            // initDecoder has to run before any decodeString call, because decoding reads the
            // table and the biases it sets.
            initDecoder()
            stateA = (stateB + 31) % 128
        }

        // Rebuilds a string from the encoded byte (or short) table, walking it backwards
        private fun decodeString(key: Byte, offset: Int, start: Int, base: Int, salt: Short): String = synchronized(ByteCipherState.lock) {
            val builder = StringBuilder()
            // The length is offset plus lengthBias. A result of -1 means the length is read from
            // the table at start plus indexBias, and the character run then begins one slot later.
            var length = offset + lengthBias
            val lengthEncoded = length == -1
            if (lengthEncoded) {
                length = if (encodedBytes != null) {
                    (encodedBytes!![indexBias + start] + lengthBias).toByte().toInt()
                } else {
                    (encodedShorts!![indexBias + start] + lengthBias).toShort().toInt()
                }
            }
            // A length of zero or less yields the empty string.
            if (length > 0) {
                // The position starts at the last table entry of the run and counts down. The
                // first character does not come from the table; it is base plus charBase.
                ByteCipherState.position = start + length - 2 + indexBias + (if (lengthEncoded) 1 else 0)
                ByteCipherState.mask = key.toInt()
                ByteCipherState.current = (base + charBase).toChar()
                builder.append(ByteCipherState.current)
                ByteCipherState.previous = ByteCipherState.current
                ByteCipherState.count = 1
                while (ByteCipherState.count < length) {
                    if (encodedBytes != null) {
                        val encodedByte = encodedBytes!![ByteCipherState.position--]
                        // Each character is the previous character's code plus the salted entry
                        // XORed with the key. A wrong earlier character therefore corrupts every
                        // later one.
                        ByteCipherState.current = (ByteCipherState.previous.code + ((encodedByte + salt).toByte().toInt() xor ByteCipherState.mask)).toChar()
                    } else {
                        val encodedShort = encodedShorts!![ByteCipherState.position--]
                        ByteCipherState.current = (ByteCipherState.previous.code + ((encodedShort + salt).toShort().toInt() xor ByteCipherState.mask)).toChar()
                    }
                    builder.append(ByteCipherState.current)
                    ByteCipherState.previous = ByteCipherState.current
                    ByteCipherState.count++
                }
            }
            builder.toString()
        }

        /**
         * Sets the table and biases that decodeString reads; the table is empty here.
         */
        private fun initDecoder() {
            charBase = -2082157025
            encodedBytes = byteArrayOf()
            lengthBias = 98
            indexBias = 268698296
        }
    }

    /**
     * BaseApiClient receives a string decoded from a char table, cut to the length given by
     * decodeChars' second argument, together with the onQA flag.
     */
    class ApiClient(onQA: Boolean) : BaseApiClient(decodeChars(charArrayOf(), 28 - TextUtils.indexOf("", '0')).intern(), onQA = onQA) {

        private companion object {
            private val key2: Char = '\ua5bf'
            private val key1: Char = '\ub732'
            private val key3: Char = '\u3700'
            private val key0: Char = '\uc068'

            // Decodes pairs of chars with 16 rounds of a TEA-style cipher
            private fun decodeChars(encoded: CharArray, length: Int): String = synchronized(CharCipherState.lock) {
                // Pairs are read two at a time, so encoded must have an even size. length must not
                // exceed encoded.size, or the String constructor throws.
                val decoded = CharArray(encoded.size)
                // The index lives in the shared CharCipherState, so the lock keeps concurrent
                // calls from interleaving.
                CharCipherState.index = 0
                val pair = CharArray(2)
                while (CharCipherState.index < encoded.size) {
                    pair[0] = encoded[CharCipherState.index]
                    pair[1] = encoded[CharCipherState.index + 1]
                    // sum starts at 16 × 40503 reduced to 16 bits (58224) and drops by 40503 per
                    // round, so the rounds are undone in reverse order.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // pair[1] is undone before pair[0], using key2 and key3 for it and key0
                        // and key1 for pair[0]. toChar keeps every result within 16 bits.
                        pair[1] = (pair[1].code - ((pair[0].code + sum) xor ((pair[0].code shl 4) + key2.code) xor ((pair[0].code ushr 5) + key3.code))).toChar()
                        pair[0] = (pair[0].code - ((pair[1].code + sum) xor ((pair[1].code shl 4) + key0.code) xor ((pair[1].code ushr 5) + key1.code))).toChar()
                        sum -= 40503
                    }
                    decoded[CharCipherState.index] = pair[0]
                    decoded[CharCipherState.index + 1] = pair[1]
                    CharCipherState.index += 2
                }
                String(decoded, 0, length)
            }
        }
    }
}
