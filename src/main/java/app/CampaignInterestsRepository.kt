/*
 * Loads campaign interests through a Retrofit service and turns every failure into an empty
 * response. A companion routine decodes char arrays into strings, keeping its loop counter and
 * scratch char in fields of a shared object under that object's lock.
 */
package app

import android.text.TextUtils
import android.view.ViewConfiguration

import com.belsarel.campaigns.networkmodels.CampaignInterestsResponse
import com.belsarel.campaigns.repository.interests.CampaignInterestsService

import o.`MediaSessionCompat$MediaSessionImplApi21`
import o.TextChecks

class CampaignInterestsRepository : BaseRepository(
	"",
	true,
	decode(
		(TextUtils.getTrimmedLength("") + 14503).toChar(),
		charArrayOf(),
		charArrayOf(),
		charArrayOf(),
		ViewConfiguration.getEdgeSlop() shr 16,
	).intern() == "dev",
) {
	/**
	 * Created once per repository from the base class's Retrofit instance and reused by every
	 * call.
	 */
	private val timelineService: CampaignInterestsService = retrofit.create(CampaignInterestsService::class.java)

	suspend fun getInterests(
		query: String = "",
	): CampaignInterestsResponse {
		// Any exception, including the one thrown for a non-success status, yields an empty
		// response, so callers cannot tell a failure from no results.
		return try {
			val response = if (TextChecks.isBlank(query))
				timelineService.getSuggestedInterests()
			else
				timelineService.searchInterests(query)

			response.let {
				if (it.isSuccessful) {
					// A successful reply with no body also becomes an empty response.
					it.body() ?: CampaignInterestsResponse()
				} else {
					throw Exception(it.message())
				}
			}
		} catch (e: Exception) {
			CampaignInterestsResponse()
		}
	}

	private companion object {
		/** Key values mixed into every decoded character. */
		private var keyLong: Long = 0
		private var keyInt: Int = 0
		private var keyChar: Char = '\u938e'

		/** Decodes an embedded string constant; the shared lock also guards the shared loop state. */
		private fun decode(seed: Char, input: CharArray, keyA: CharArray, keyB: CharArray, offset: Int): String {
			// The loop index and scratch char are shared fields, so the lock stops concurrent
			// decodes from overwriting each other's progress.
			synchronized(`MediaSessionCompat$MediaSessionImplApi21`.ClientTransaction) {
				// Cloning leaves the caller's key arrays unchanged.
				val first = keyA.clone()
				val second = keyB.clone()
				first[0] = (seed.code xor first[0].code).toChar()
				second[2] = (second[2].code + offset.toChar().code).toChar()
				val length = input.size
				val output = CharArray(length)
				`MediaSessionCompat$MediaSessionImplApi21`.value = 0
				while (`MediaSessionCompat$MediaSessionImplApi21`.value < length) {
					// For index 0, nextIndex is 2 and lastIndex is 3; for index 5, they are 3 and
					// 0.
					val nextIndex = (`MediaSessionCompat$MediaSessionImplApi21`.value + 2) % 4
					val lastIndex = (`MediaSessionCompat$MediaSessionImplApi21`.value + 3) % 4
					`MediaSessionCompat$MediaSessionImplApi21`.getActivityToken =
						((first[`MediaSessionCompat$MediaSessionImplApi21`.value % 4].code * 32718 + second[nextIndex].code) % 65535).toChar()
					// This reads first[lastIndex] before the next line overwrites it, so swapping
					// the two lines changes every later character.
					second[lastIndex] = ((first[lastIndex].code * 32718 + second[nextIndex].code) / 65535).toChar()
					first[lastIndex] = `MediaSessionCompat$MediaSessionImplApi21`.getActivityToken
					val index = `MediaSessionCompat$MediaSessionImplApi21`.value
					val current = input[`MediaSessionCompat$MediaSessionImplApi21`.value]
					output[index] = (first[lastIndex].code.toLong() xor current.code.toLong() xor keyLong
							xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
					`MediaSessionCompat$MediaSessionImplApi21`.value++
				}
				return String(output)
			}
		}
	}
}
