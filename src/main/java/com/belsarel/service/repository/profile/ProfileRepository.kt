/*
 * Builds the profile network calls and the paging data source factories for profile screens. The
 * constructor hands BaseRepository two strings produced by decodeString, and the inherited
 * retrofit instance then creates the ProfileService proxy that every fetch method shares. Each
 * fetch method passes its argument straight to that proxy and returns its Single as is.
 * getProfileSingle only chooses between the user and merchant calls. The factory methods create a
 * new factory object on every call, and these objects share no state with the repository.
 */
package com.belsarel.service.repository.profile

import android.text.TextUtils
import android.view.ViewConfiguration

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.account.VisitingProfileData
import com.belsarel.core_lib.service.repository.account.VisitingProfileResponse

import io.reactivex.Single

import java.util.HashMap

import o.BaseRepository
import o.ApiResult as Resource

/**
 * Both base-class arguments come from decodeString over an empty array, and isDev is true only
 * when the second result equals "dev".
 */
class ProfileRepository : BaseRepository(
    decodeString(
        charArrayOf(),
        31 - (ViewConfiguration.getTouchSlop() shr 8),
        (TextUtils.lastIndexOf("", '0', 0) + 41).toByte()
    ).intern(),
    isDev = decodeString(
        charArrayOf(),
        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 4,
        (18 - TextUtils.indexOf("", '0')).toByte()
    ).intern() == "dev"
) {
    /**
     * Property initializers run after the superclass constructor, so retrofit must already be set
     * up by BaseRepository at this point.
     */
    private val profileService = retrofit.create(ProfileService::class.java)

    fun getProfileSingle(
        isMerchant: Boolean,
        body: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>> {
        // The same body goes to either call, and only the flag decides which one is used.
        return if(!isMerchant)
            getUserProfileSingle(body)
        else getMerchantProfileSingle(body)
    }

    fun getUserProfileSingle(
        body: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>{
        return profileService.getUserProfileSingle(body)
    }

    fun getMerchantProfileSingle(
        body: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>{
        return profileService.getMerchantProfileSingle(body)
    }

    /**
     * The caller builds the params map, and its keys become query parameters without checks here.
     */
    fun getTaggedUserPostsSingle(
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>{
        return profileService.getTaggedUserPostsSingle(params)
    }

    fun getHighlightsSingle(
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>{
        return profileService.getHighlightsSingle(params)
    }

    fun getProfilePhotosSingle(
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>> {
        return profileService.getProfilePhotosSingle(params)
    }

    fun getProfileVideosSingle(
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>> {
        return profileService.getProfileVideosSingle(params)
    }

    fun getProfilePostsSingle(
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>> {
        return profileService.getProfilePostsSingle(params)
    }

    /**
     * The defaults of 0 and null are passed on unchanged, so the factory itself decides what they
     * mean.
     */
    fun getProfilePostDataSourceFactory(
        userId: Long = 0L,
        category: Category? = null
    ): ProfilePostDataSourceFactory {
        return ProfilePostDataSourceFactory(userId, category)
    }

    /**
     * Because user has no default after the defaulted startingPage, callers who want the default
     * page must use named arguments.
     */
    fun getPostDataSourceFactory(
        startingPage: Long = 1L,
        user: User,
        category: Category? = null,
        preloadedPost: List<Post>
    ): PostDataSourceFactory {
        return PostDataSourceFactory(startingPage, user, category, preloadedPost)
    }

    fun getProfilePostCategoryDataSourceFactory(
        userId: Long,
        initialCategory: List<Category>
    ): ProfilePostCategoryDataSourceFactory {
        return ProfilePostCategoryDataSourceFactory(userId, initialCategory)
    }

    companion object {
        /**
         * With width 5, a character code c is read as row c / 5 and column c % 5, and the table
         * cell is row * 5 + column.
         */
        private val cipherWidth: Char = '\u0005'
        private val cipherTable: CharArray = charArrayOf()

        // Decodes a string encoded with a digraph (Playfair-style) cipher over cipherTable.
        private fun decodeString(encoded: CharArray, length: Int, shift: Byte): String {
            val table = cipherTable
            val width = cipherWidth.code
            val decoded = CharArray(length)
            var count = length
            // For an odd length the last character only has shift subtracted, and the loop handles
            // the even prefix, so for length 5 the loop gets count 4 and sets decoded[4] alone.
            if (count % 2 != 0) {
                count--
                decoded[count] = (encoded[count].code - shift).toChar()
            }
            if (count > 1) {
                var index = 0
                while (index < count) {
                    val first = encoded[index].code
                    val second = encoded[index + 1].code
                    // An identical pair skips the table and both characters are only shifted.
                    if (first == second) {
                        decoded[index] = (first - shift).toChar()
                        decoded[index + 1] = (second - shift).toChar()
                    } else {
                        var firstRow = first / width
                        var firstColumn = first % width
                        var secondRow = second / width
                        var secondColumn = second % width
                        // In the same column each row moves back one with wrap, so row 0 becomes
                        // 4, and codes 7 and 12 (rows 1 and 2, column 2) give table[2] and
                        // table[7].
                        if (firstColumn == secondColumn) {
                            firstRow = (firstRow + width - 1) % width
                            secondRow = (secondRow + width - 1) % width
                            decoded[index] = table[firstRow * width + firstColumn]
                            decoded[index + 1] = table[secondRow * width + secondColumn]
                        } else if (firstRow == secondRow) {
                            firstColumn = (firstColumn + width - 1) % width
                            secondColumn = (secondColumn + width - 1) % width
                            decoded[index] = table[firstRow * width + firstColumn]
                            decoded[index + 1] = table[secondRow * width + secondColumn]
                        } else {
                            // Otherwise each character keeps its row and takes the other's column,
                            // so codes 6 and 13 give table[8] and table[11].
                            decoded[index] = table[firstRow * width + secondColumn]
                            decoded[index + 1] = table[secondRow * width + firstColumn]
                        }
                    }
                    index += 2
                }
            }
            return String(decoded)
        }
    }
}
