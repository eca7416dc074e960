/*
 * Delegates moment requests (home feed, multipart and body uploads, view records, ratings, viewer
 * and rater lists, deletion) to a Retrofit-created LykaService and returns each Rx stream
 * unchanged. Construction decodes two strings through the companion's decode and hands them to
 * BaseRemoteDataSource, the second only to compare against "dev" for isDev. Each endpoint method
 * also rewrites one or both companion counters, which every instance shares, so their values
 * depend on the order of all earlier calls.
 */
package com.belsarel.service.repository.moments

import com.belsarel.android.social.upload.repository.network.request.AddMomentReq
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.post.MomentResponse

import io.reactivex.Flowable
import io.reactivex.Single

import common.BaseRemoteDataSource
import okhttp3.MultipartBody
import common.Resource
import common.StringCipherState

class MomentRemoteDataSource : BaseRemoteDataSource(
    decode(intArrayOf(), byteArrayOf(), true).intern(),
    isDev = decode(intArrayOf(), byteArrayOf(), true).intern() == "dev"
) {

    /**
     * Built once per instance from the base class's retrofit; every endpoint method forwards its
     * argument to the matching service call.
     */
    private var restService: LykaService = retrofit.create(LykaService::class.java)

    private companion object Holder {
        // Shared counters stepped on every call; some parities end in an exception.
        private var flowCounter: Int = 0
        private var flowParity: Int = 1
        // Character pool that decode reads from; the window spec[0] to spec[0]+spec[1] must lie
        // inside it or System.arraycopy throws IndexOutOfBoundsException.
        private var encodedChars: CharArray = charArrayOf()

        // Decodes an encoded string constant from encodedChars.
        private fun decode(spec: IntArray, bits: ByteArray?, reverse: Boolean): String {
            // The loop index lives in StringCipherState, which ForgotPassRemoteDataSource's decode
            // also drives, so holding this lock keeps concurrent decodes from overwriting each
            // other's index.
            return synchronized(StringCipherState.lock) {
                // spec needs four entries: an offset into encodedChars, the output length, a
                // per-char subtraction and a left rotation count.
                val offset = spec[0]
                val length = spec[1]
                val shift = spec[2]
                val rotation = spec[3]
                val source = encodedChars
                var chars = CharArray(length)
                System.arraycopy(source, offset, chars, 0, length)
                // When bits is given (at least length entries), each output char is twice the
                // input code minus the previous output, plus one where the bit is 1; e.g. codes
                // 65, 66 with bits 0, 1 give 130, then 132+1-130 = 3.
                if (bits != null) {
                    val mixed = CharArray(length)
                    StringCipherState.index = 0
                    var previous = '\u0000'
                    while (StringCipherState.index < length) {
                        if (bits[StringCipherState.index].toInt() == 1) {
                            mixed[StringCipherState.index] =
                                ((chars[StringCipherState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[StringCipherState.index] =
                                ((chars[StringCipherState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[StringCipherState.index]
                        StringCipherState.index++
                    }
                    chars = mixed
                }
                // Rotates left by rotation, which must not exceed length: for abcde and rotation
                // 2, split is 3, ab lands at the end and cde at the front, giving cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    StringCipherState.index = 0
                    while (StringCipherState.index < length) {
                        reversed[StringCipherState.index] = chars[length - StringCipherState.index - 1]
                        StringCipherState.index++
                    }
                    chars = reversed
                }
                // Subtracts spec[2] from every code, so shift 3 turns d (100) into a (97); this
                // pass runs after mixing, rotation and reversal, and that fixed order decides the
                // result.
                if (shift > 0) {
                    StringCipherState.index = 0
                    while (StringCipherState.index < length) {
                        chars[StringCipherState.index] = (chars[StringCipherState.index].code - spec[2]).toChar()
                        StringCipherState.index++
                    }
                }
                String(chars)
            }
        }
    }

    /**
     * Counter trace: with flowCounter 0, flowParity becomes 67 and then flowCounter 84, whatever
     * the map holds.
     */
    fun getHomeMoment(map: HashMap<String, Any>): Flowable<Resource<MomentResponse>> {
        flowParity = (flowCounter + 67) % 128
        val flowable = restService.getHomeMoment(params = map)
        flowCounter = (flowParity + 17) % 128
        return flowable
    }

    fun uploadMoment(part: List<MultipartBody.Part>): Single<Resource<HomeMomentResponse>> {
        flowCounter = (flowParity + 63) % 128
        val single = restService.uploadMoment(part = part)
        flowParity = (flowCounter + 65) % 128
        return single
    }

    fun uploadMomentImage(body: AddMomentReq): Single<Resource<HomeMomentResponse>> {
        flowParity = (flowCounter + 73) % 128
        val single = restService.uploadMomentImage(body = body)
        flowCounter = (flowParity + 73) % 128
        return single
    }

    fun uploadMomentVideo(body: AddMomentReq): Single<Resource<HomeMomentResponse>> {
        flowCounter = (flowParity + 111) % 128
        val single = restService.uploadMomentVideo(body = body)
        flowCounter = (flowParity + 49) % 128
        return single
    }

    fun saveMomentView(body: SaveMomentViewData): Single<Resource<GeneralResponse>> {
        flowParity = (flowCounter + 75) % 128
        val single = restService.saveMomentView(body = body)
        flowParity = (flowCounter + 67) % 128
        return single
    }

    fun rateMoment(body: RateMomentData): Single<Resource<GeneralResponse>> {
        flowParity = (flowCounter + 31) % 128
        val single = restService.rateMoment(body = body)
        // step is left unreduced, so its parity decides the branch below: flowCounter 0 gives
        // flowParity 31 and step 124, which is even, so the method returns normally.
        val step = flowParity + 93
        flowCounter = step % 128
        if (step % 2 != 0) {
            // Odd counter values end in a NullPointerException.
            (null as Array<Any>?)!!.size
        }
        return single
    }

    fun getMomentViewers(map: HashMap<String, Any>): Single<Resource<MomentViewersResponse>> {
        flowCounter = (flowParity + 13) % 128
        return restService.getMomentViewers(params = map)
    }

    fun getMomentRaters(map: HashMap<String, Any>): Single<Resource<MomentRatersResponse>> {
        flowCounter = (flowParity + 53) % 128
        val single = restService.getMomentRaters(params = map)
        flowCounter = (flowParity + 95) % 128
        return single
    }

    fun deleteMoment(body: DeleteMoment): Single<Resource<GeneralResponse>> {
        flowParity = (flowCounter + 125) % 128
        val single = restService.deleteMoment(body = body)
        flowCounter = (flowParity + 57) % 128
        return single
    }

}
