/*
 * Fetches profile banner images through a Retrofit service, picking the owner or visitor endpoint.
 * The base repository receives a string built by decrypt, and because superclass arguments are
 * evaluated first, decrypt runs before the init block creates the service.
 */
package com.belsarel.android.profile.repository

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import io.reactivex.Single

import retrofit2.Response
import common.BaseRepository
import common.StringDecryptState

/**
 * The argument is evaluated before BaseRepository's constructor runs, and intern makes equal
 * strings share one instance.
 */
class ProfileBannerRepository : BaseRepository(
        decrypt(TextUtils.indexOf("", "").toChar(), 36 - KeyEvent.getDeadChar(0, 0),
                ViewConfiguration.getMaximumFlingVelocity() shr 16).intern()
) {

    private val service: ProfileBannerService
    init {
        service = retrofit.create(ProfileBannerService::class.java)
    }

    /**
     * Returns the service's Single without subscribing. Owners call api/v1/{featureName}, while
     * visitors also pass username, so username only matters when isProfileOwner is false.
     */
    fun getBannerImages(featureName: String, isProfileOwner: Boolean, username: String = ""): Single<Response<ProfileBannerResponse>> {
        return when (isProfileOwner) {
            true -> {
                service.getBannerImagesOwner(featureName)
            }
            false -> {
                service.getBannerImagesVisiting(username, featureName)
            }
        }
    }

    companion object {
        private val encryptedChars = charArrayOf()
        private const val decryptKey = 3037073069246536447L

        // Decodes an obfuscated string stored in encryptedChars.
        private fun decrypt(c: Char, length: Int, offset: Int): String {
            // The loop counter lives in the shared StringDecryptState.index, so the lock stops
            // concurrent callers from advancing each other's counter. Each output char i is
            // encryptedChars[i + offset] xor (i * decryptKey) xor c, cut down to its low 16 bits.
            synchronized(StringDecryptState.lock) {
                val chars = CharArray(length)
                StringDecryptState.index = 0
                while (StringDecryptState.index < length) {
                    chars[StringDecryptState.index] = (encryptedChars[StringDecryptState.index + offset].code.toLong()
                            xor (StringDecryptState.index * decryptKey) xor c.code.toLong()).toInt().toChar()
                    StringDecryptState.index++
                }
                return String(chars)
            }
        }
    }
}
