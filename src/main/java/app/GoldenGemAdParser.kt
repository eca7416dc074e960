package app

import com.belsarel.android.notification.model.GoldenGemAd
import com.google.gson.Gson

/** The golden-gem ad a notification's payload carries (its JSON). */
object GoldenGemAdParser {
    fun parse(payload: String): GoldenGemAd? = Gson().fromJson(payload, GoldenGemAd::class.java)
}
