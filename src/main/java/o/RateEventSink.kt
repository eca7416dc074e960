package o

import android.content.Context
import com.belsarel.ultrarate.model.UltraRate

interface RateEventSink {
    fun markShown(rateId: Long)
    fun dismiss(rateId: Long)
    fun select(rateId: Long)
    fun track(rateId: Long, liked: Boolean)
    /**
     * The listener is a callback taking no arguments. The liked and disliked values are passed as
     * strings.
     */
    fun rate(
        rateId: Long,
        userId: Long,
        stars: Int,
        liked: String,
        disliked: String,
        listener: () -> Unit
    )
    fun trackEvent(eventType: String, event: UltraRate)
    fun getContext(): Context
}
