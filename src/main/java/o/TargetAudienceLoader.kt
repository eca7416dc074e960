/*
 * Loads target audience sections from a bundled JSON asset, parsed with the shared Moshi instance.
 */
package o

import android.content.Context
import app.MoshiProvider
import com.squareup.moshi.Types
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudienceResponse
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

object TargetAudienceLoader {
	fun loadTargetAudiences(context: Context): List<TargetAudiences> {
		val jsonString = context.assets.open("TargetAudiencesSectionData.json")
			.bufferedReader().use { it.readText() }
		// Falls back to the default list when Moshi is unavailable or the parsed response has no
		// data. A missing asset or malformed JSON throws instead.
		return MoshiProvider.moshi
			?.adapter(TargetAudienceResponse::class.java)
			?.fromJson(jsonString)?.data ?: DefaultTargetAudiences.list()
	}
}
