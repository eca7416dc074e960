/*
 * Forwards post uploads (multipart parts, a plain map body, and image or video AddPostReq bodies)
 * and a URL-parse request to one LykaService created from the base class's Retrofit instance. Each
 * method returns the service's result unchanged. The base URL and devs constructor arguments come
 * from the companion decoder, which runs during construction and keeps its working state in shared
 * DecodeState fields under DecodeState.lock.
 */
package com.belsarel.service.repository.post

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View

import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import com.belsarel.service.LykaService

import io.reactivex.Single

import common.BaseRemoteDataSource
import common.DecodeState
import common.Resource
import okhttp3.MultipartBody

class CreatePostUploadRemoteDataSource : BaseRemoteDataSource(
        decodeString(Color.alpha(0).toByte(), Drawable.resolveOpacity(0, 0) - 13,
                View.resolveSizeAndState(0, 0, 0) + 1271599213, KeyEvent.getModifierMetaStateMask().toByte() + 1966446444,
                KeyEvent.getDeadChar(0, 0).toShort()).intern(),
        devs = decodeString(Color.green(0).toByte(), (android.os.Process.myTid() shr 22) - 56,
                1271599259 - Color.argb(0, 0, 0, 0), 1966446451 - View.MeasureSpec.getSize(0),
                Color.argb(0, 0, 0, 0).toShort()).intern() + "dev"
) {

    private var restService: LykaService = retrofit.create(LykaService::class.java)

    /**
     * The two uploadPost overloads differ only in parameter type; the named argument picks the
     * matching service method.
     */
    fun uploadPost(
            part: List<MultipartBody.Part>
    ) = run {
        restService.run {
            uploadPost(part = part)
        }
    }

    fun uploadPost(
            body: Map<String, Any>
    ) = run {
        restService.run {
            uploadPost(body = body)
        }
    }

    fun uploadPostImage(addPostReq: AddPostReq) = run {
        restService.run {
            uploadPostImage(body = addPostReq)
        }
    }

    fun uploadPostVideo(addPostReq: AddPostReq) = run {
        restService.run {
            uploadPostVideo(body = addPostReq)
        }
    }

    /**
     * Only this method declares its return type; the others infer theirs from the service call.
     */
    fun getParseUrl(map : HashMap<String,Any>): Single<Resource<PostUrlParserResponse>> {
        return restService.run {
            getParseUrl(params = map)
        }
    }

    companion object {
        private var charBase: Int = -1966446339
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = ByteArray(0)
        private var step: Int = 60
        private var keyBase: Int = -1271599213

        // Decodes an obfuscated string literal from the byte or short table.
        private fun decodeString(xorKey: Byte, lengthOffset: Int, offset: Int, firstChar: Int, delta: Short): String {
            // The length is lengthOffset plus step. When that sum is exactly -1 (for example
            // lengthOffset -61 with step 60), the length is read instead from the table at keyBase
            // plus offset, plus step. The first char is firstChar plus charBase. Each later char
            // is the previous char plus the table entry plus delta, narrowed and XORed with
            // xorKey, so each table entry encodes a change from the previous char.
            return synchronized(DecodeState.lock) {
                val string = StringBuilder()
                var length = lengthOffset + step
                val useByteDecode = length == -1
                if (useByteDecode) {
                    length = if (byteTable != null) {
                        (byteTable!![keyBase + offset] + step).toByte().toInt()
                    } else {
                        (shortTable!![keyBase + offset] + step).toShort().toInt()
                    }
                }
                // A zero or negative length skips the loop and returns an empty string.
                if (length > 0) {
                    // The first char does not come from the table, so length minus one entries are
                    // read, moving down from pos. When the length was read from the table, the
                    // start moves up by one, so the slot at keyBase plus offset that held the
                    // length is never read as a char.
                    DecodeState.pos = offset + length - 2 + keyBase + if (useByteDecode) 1 else 0
                    DecodeState.key = xorKey.toInt()
                    DecodeState.current = ((firstChar + charBase)).toChar()
                    string.append(DecodeState.current.toChar())
                    DecodeState.previous = DecodeState.current
                    DecodeState.counter = 1
                    while (DecodeState.counter < length) {
                        if (byteTable != null) {
                            val byteValue: Byte = byteTable!![DecodeState.pos--]
                            val chatBase2 = byteValue + delta
                            // The narrowing to byte wraps the sum into the signed range before the
                            // XOR. The short branch below does the same with a 16-bit range.
                            val intVal = (DecodeState.previous.toInt() + (chatBase2.toByte().toInt() xor DecodeState.key.toInt()))
                            DecodeState.current = intVal.toChar()
                        } else {
                            val shortByte: Short = shortTable!![DecodeState.pos--]
                            val chatBase2 = shortByte + delta
                            val intVal = (DecodeState.previous.toInt() + (chatBase2.toShort().toInt() xor DecodeState.key.toInt()))
                            DecodeState.current = intVal.toChar()
                        }
                        string.append(DecodeState.current.toChar())
                        DecodeState.previous = DecodeState.current
                        DecodeState.counter++
                    }
                }
                string.toString()
            }
        }
    }

}
