package o

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.ultrarate.model.UltraRate

/** What a home feed post row asks of its list: the context, the list, and where rates, ultra rates and sound taps go. */
interface SocialFeedObserver {
    fun getContext(): Context

    fun getRecyclerView(): RecyclerView?

    fun onRateSent(reference: String, rateSent: Int)

    fun onUltraRateSent(reference: String, ultraRate: UltraRate)

    fun onSoundClicked()
}
