/*
 * Wraps one LykaService, created from the base class's Retrofit instance, so callers can run place
 * text searches and nearby searches against the maps host; each call hands its query map straight
 * to the service and returns a Single of a Resource-wrapped AllPlacesResponse. The companion
 * decoder supplies the devs argument and runs during construction, before the base class is
 * initialised.
 */
package com.belsarel.service.repository.place

import android.text.TextUtils

import com.belsarel.service.LykaService

import io.reactivex.Single

import common.BaseRemoteDataSource
import common.Resource
import o.TableLock

class SearchPlaceRemoteDataSource : BaseRemoteDataSource(
        "https://maps.googleapis.com/",
        false,
        devs = decodeString(charArrayOf(), 36341 - TextUtils.getOffsetBefore("", 0)).intern() + "dev"
) {
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun getGooglePlaceSearch(map: Map<String, Any?>): Single<Resource<AllPlacesResponse>> = run {
        restService.run {
            getGooglePlaceSearch(map)
        }
    }

    fun getGooglePlaceNearby(map: Map<String, Any?>): Single<Resource<AllPlacesResponse>> = run {
        restService.run {
            getGooglePlaceNearby(map)
        }
    }

    companion object {
        private var decodeKey: Long = 1383621031121059767L

        // Decodes an obfuscated string literal.
        private fun decodeString(encoded: CharArray, seed: Int): String {
            // Each output char is the input char XORed with seed times its index and with the low
            // 32 bits of decodeKey; the loop keeps its seed and position in shared TableLock
            // fields, so the lock stops concurrent calls from overwriting each other's position.
            return synchronized(TableLock.lock) {
                TableLock.seed = seed
                val decoded = CharArray(encoded.size)
                TableLock.pos = 0
                while (TableLock.pos < encoded.size) {
                    val seedHash = TableLock.seed * TableLock.pos
                    decoded[TableLock.pos] = ((seedHash xor encoded[TableLock.pos].toInt()) xor decodeKey.toInt()).toChar()
                    TableLock.pos++
                }
                String(decoded)
            }
        }
    }
}
