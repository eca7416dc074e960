/*
 * Exposes post-related remote calls as thin passthroughs to a Retrofit service built from the base
 * repository's retrofit instance. Each method forwards its map or body unchanged and returns the
 * service's Rx stream without subscribing, so callers choose threading and when the request runs.
 * The two BaseRepository constructor arguments come from a companion decoder that reverses a
 * 16-round, two-char block transform while holding a shared lock.
 */
package com.belsarel.service.repository.post

import android.view.View

import com.belsarel.core_lib.service.repository.post.FeedResponse
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.account.PostRepostersResponse

import io.reactivex.Observable
import io.reactivex.Single

import common.BaseRepository
import common.Resource
import common.StringDecoder

/**
 * Both constructor arguments are decoded during construction; View.resolveSize(0, 0) returns 0
 * under an unspecified measure spec, so the lengths passed are 47 and 4.
 */
class PostRemoteDataSource : BaseRepository(
    decode(charArrayOf(), 47 - View.resolveSize(0, 0)).intern(),
    isDev = decode(charArrayOf(), View.resolveSize(0, 0) + 4).intern() == "dev"
) {

    /**
     * Created once per instance from the inherited retrofit, so every method below shares this one
     * service.
     */
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun getFeedRecentPosts(map : HashMap<String, Any>) : Single<Resource<FeedResponse>> {
        return restService.getFeedRecentPosts(params = map)
    }

    fun getPostDetail(map : Map<String, Any>) : Single<Resource<PostDetailResponse>> {
        return restService.getPostDetail(params = map)
    }

    fun getHashTags(map: Map<String, Any>) : Single<Resource<HashTagsResponse>> {
        return restService.getHashTags(params = map)
    }

    fun getFeedVerifiedRandomPosts(map : HashMap<String, Any>) : Single<Resource<FeedResponse>> {
        return restService.getFeedVerifiedRandomPosts(params = map)
    }

    fun getFeedUnVerifiedRandomPosts(map : HashMap<String, Any>) : Single<Resource<FeedResponse>> {
        return restService.getFeedUnVerifiedRandomPosts(params = map)
    }

    /**
     * Unlike the other calls, rating yields an Observable rather than a Single, so callers handle
     * it as a stream instead of a one-shot result.
     */
    fun ratePost(rateData: RateData) : Observable<Resource<RateResponse>> {
        return restService.ratePost(rateData = rateData)
    }

    fun getPostDelete(body : PostDeleteData) : Single<Resource<PostDetailResponse>> {
        return restService.getPostDelete(body = body)
    }

    fun getPostHighlights(body : PostHighlightsData) : Single<Resource<PostDetailResponse>> {
        return restService.getPostHighlights(body = body)
    }

    fun getPostUnhighlights(body : PostHighlightsData) : Single<Resource<PostDetailResponse>> {
        return restService.getPostUnhighlights(body = body)
    }

    fun getReposters(map: HashMap<String, Any>) : Single<Resource<PostRepostersResponse>> {
        return restService.getReposters(params = map)
    }

    fun editPost(map: HashMap<String, Any>) : Single<Resource<EditPostResponse>> {
        return restService.editPost(params = map)
    }

    companion object {
        private const val KEY_0 = '\ue0b9'
        private const val KEY_1 = '\u650c'
        private const val KEY_2 = '\uf261'
        private const val KEY_3 = '\u51e0'

        // Decrypts an encoded string constant, two chars per block over 16 rounds
        private fun decode(encoded: CharArray, length: Int): String {
            // StringDecoder.index is shared static state, so the lock stops concurrent decodes
            // from moving each other's position.
            synchronized(StringDecoder.lock) {
                val decoded = CharArray(encoded.size)
                // Reset so each call starts at the first block, whatever a previous call left
                // behind.
                StringDecoder.index = 0
                val block = CharArray(2)
                while (StringDecoder.index < encoded.size) {
                    block[0] = encoded[StringDecoder.index]
                    block[1] = encoded[StringDecoder.index + 1]
                    // Restarts for every block and drops by 40503 each round, going negative
                    // early: 58224, 17721, -22782.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // The second char is reversed first using the first char's current value,
                        // then the first char using the new second char; swapping the order gives
                        // different output, and toChar keeps only the low 16 bits, so subtraction
                        // wraps.
                        block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + KEY_2.code) xor ((block[0].code ushr 5) + KEY_3.code))).toChar()
                        block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + KEY_0.code) xor ((block[1].code ushr 5) + KEY_1.code))).toChar()
                        sum -= 40503
                    }
                    decoded[StringDecoder.index] = block[0]
                    decoded[StringDecoder.index + 1] = block[1]
                    StringDecoder.index += 2
                }
                // Only the first length chars are kept, so length must not exceed encoded.size.
                return String(decoded, 0, length)
            }
        }
    }
}
