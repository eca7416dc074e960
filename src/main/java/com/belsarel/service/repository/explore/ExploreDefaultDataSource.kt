/*
 * Holds the explore-search network calls on top of BaseDataSource. The superclass gets two strings
 * decoded by the companion's decrypt, plus three boolean flags. After the superclass constructor
 * has run, one LykaService proxy is built from the inherited retrofit. Nearly every public method
 * hands its argument straight to the matching call on that proxy and returns the reactive type
 * unchanged, so nothing runs until a caller subscribes.
 */
package com.belsarel.service.repository.explore

import android.view.View
import android.view.ViewConfiguration

import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewProfileResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService

import io.reactivex.Observable
import io.reactivex.Single

import common.BaseDataSource
import common.CipherState
import o.ApiResult

/**
 * The first argument decodes 24 words into 48 chars, but keeps only a length of 47 plus the top
 * byte of the maximum drawing cache size; a size below 16,777,216 shifts to 0, giving 47. The
 * second decoded text has 2 words, 4 chars, with length getMode(0) + 4. Its comparison with "dev"
 * becomes the third argument.
 */
class ExploreDefaultDataSource : BaseDataSource(
    decrypt(
        intArrayOf(
            -876584813, -667631880, -1536194692, -306361075, -1775727029, 1295574373,
            817143355, -56628978, -620639170, -1568816131, -140220101, 489954970, -1164116670, -1460365891,
            -769757783, -1270277334, 451388998, -283341482, 2039718180, 282972374, 1831664797, 2027596606,
            -1167479173, 1355690065
        ),
        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 47
    ).intern(),
    false,
    decrypt(intArrayOf(1854004255, -1818071070), View.MeasureSpec.getMode(0) + 4).intern() == "dev",
    false
) {

    /**
     * Built once per instance. Property initializers run after BaseDataSource's constructor, so
     * retrofit is already set when create is called.
     */
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    /**
     * The caller's map is passed on unchanged as params. The same holds for the other map-taking
     * methods.
     */
    fun getSuggestedPeople(map: HashMap<String, Any>): Single<PeopleSearchResponse> {
        return restService.getSuggestedPeople(params = map)
    }

    fun getRecentPeople(map: HashMap<String, Any>): Single<PeopleSearchResponse> {
        return restService.getRecentPeople(params = map)
    }

    fun getHashTagProfile(map: HashMap<String, Any>): Single<HashTagProfileResponse> {
        return restService.getHashTagProfile(params = map)
    }

    fun getHashTagCount(name: String): Single<ProfileCountResponse> {
        return restService.getHashTagCount(name = name)
    }

    fun getPlaceProfile(map: HashMap<String, Any>): Single<PlaceProfileResponse> {
        return restService.getPlaceProfile(params = map)
    }

    fun getPlaceCount(id: Long): Single<ProfileCountResponse> {
        return restService.getPlaceCount(id = id)
    }

    fun saveViewedProfile(searchViewData: SearchViewData): Single<SearchViewProfileResponse> {
        return restService.saveViewedProfile(search = searchViewData)
    }

    fun getNearMerchants(map: Map<String, Any>): Single<PeopleSearchResponse> = restService.getNearMerchants(params = map)

    fun getRecentMerchantSearch(map: Map<String, Any>): Single<PeopleSearchResponse> =
        restService.getRecentMerchantSearch(params = map)

    fun saveViewedMerchant(searchViewData: SearchViewData): Single<SearchViewProfileResponse> =
        restService.saveViewedMerchant(search = searchViewData)

    fun getNearbyPlaces(map: Map<String, Any>): Single<PlacesSearchResponse> = restService.getNearbyPlaces(params = map)

    fun getRecentPlaces(map: Map<String, Any>): Single<PlacesSearchResponse> = restService.getRecentPlaces(params = map)

    fun saveViewedPlaces(searchViewData: SearchViewData): Single<SearchViewProfileResponse> =
        restService.saveViewedPlaces(search = searchViewData)

    fun getPopularTags(map: Map<String, Any>): Single<TagsSearchResponse> = restService.getPopularTags(params = map)

    fun getRecentTagsSearch(map: Map<String, Any>): Single<TagsSearchResponse> = restService.getRecentTagsSearch(params = map)

    fun saveViewedTags(searchViewData: SearchViewData): Single<SearchViewProfileResponse> =
        restService.saveViewedTags(search = searchViewData)

    /**
     * The follow and unfollow calls return Observable rather than Single, as the service declares.
     */
    fun followPlace(body: ExplorePlaceData): Observable<GeneralResponse> = restService.followPlace(body = body)

    fun unFollowPlace(body: ExplorePlaceData): Observable<GeneralResponse> = restService.unFollowPlace(body = body)

    fun followTags(body: ExploreTagsData): Observable<GeneralResponse> = restService.followTags(body = body)

    fun unFollowTags(body: ExploreTagsData): Observable<GeneralResponse> = restService.unFollowTags(body = body)

    /**
     * These results arrive wrapped in ApiResult, not as bare response types.
     */
    fun getTrendingCategories(map: Map<String, Any>): Single<ApiResult<ExplorableCategoryResponse>> =
        restService.getTrendingCategories(params = map)

    fun getTrendingPost(map: Map<String, Any>): Single<ApiResult<ExplorablePostResponse>> =
        restService.getTrendingPost(params = map)

    /**
     * The caller supplies the url, so this call's endpoint comes from outside this class.
     */
    fun getExplorableLiveContent(url: String, map: Map<String, Any>): Single<ApiResult<ExplorableLiveResponse>> =
        restService.getExplorableLiveContent(url = url, params = map)

    /**
     * Unlike the other methods, this builds a fresh FollowRewardService proxy from retrofit on
     * every call instead of reusing restService.
     */
    fun followForReward(body: FollowRewardData): Single<FollowRewardResponse> =
        retrofit.create(FollowRewardService::class.java).followForReward(body)

    companion object {
        // placeholder for the 18-word cipher key
        private val KEY = IntArray(18)

        // Decodes a string stored as pairs of 32-bit words with a 16-round Feistel cipher.
        private fun decrypt(data: IntArray, length: Int): String {
            // CipherState's index, left and right are shared static fields, so concurrent decrypts
            // must hold the lock or they would overwrite each other's state.
            return synchronized(CipherState.lock) {
                val block = CharArray(4)
                // Each word yields two 16-bit chars. data needs an even size, because every step
                // reads data[index + 1].
                val out = CharArray(data.size shl 1)
                // toggleKey changes the key passed to it, so each call works on a copy and KEY
                // itself stays as it is.
                val key = KEY.clone()
                CipherState.index = 0
                while (CipherState.index < data.size) {
                    // Splitting into high and low chars and rejoining gives back the word itself,
                    // e.g. 0x00010002 becomes chars 0x0001 and 0x0002, then 0x00010002 again.
                    block[0] = (data[CipherState.index] shr 16).toChar()
                    block[1] = data[CipherState.index].toChar()
                    block[2] = (data[CipherState.index + 1] shr 16).toChar()
                    block[3] = data[CipherState.index + 1].toChar()
                    CipherState.left = (block[0].code shl 16) + block[1].code
                    CipherState.right = (block[2].code shl 16) + block[3].code
                    // Called once before the rounds and once after each block, always on the
                    // per-call copy.
                    CipherState.toggleKey(key)
                    for (round in 0 until 16) {
                        CipherState.left = CipherState.left xor key[round]
                        CipherState.right = CipherState.roundFunction(CipherState.left) xor CipherState.right
                        val swap = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = swap
                    }
                    // Undoes the last round's swap; right then takes the pre-swap left XOR
                    // key[16], and left becomes the old right XOR key[17].
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                    CipherState.right = swap xor key[16]
                    CipherState.left = CipherState.left xor key[17]
                    // ushr keeps the high half free of sign bits before toChar keeps the low 16
                    // bits.
                    block[0] = (CipherState.left ushr 16).toChar()
                    block[1] = CipherState.left.toChar()
                    block[2] = (CipherState.right ushr 16).toChar()
                    block[3] = CipherState.right.toChar()
                    CipherState.toggleKey(key)
                    // index steps by two words per block, so index shl 1 is the block's first char
                    // offset, with four chars written per block.
                    out[CipherState.index shl 1] = block[0]
                    out[(CipherState.index shl 1) + 1] = block[1]
                    out[(CipherState.index shl 1) + 2] = block[2]
                    out[(CipherState.index shl 1) + 3] = block[3]
                    CipherState.index += 2
                }
                // Only the first length chars are kept; a length above out.size throws.
                String(out, 0, length)
            }
        }
    }

}
