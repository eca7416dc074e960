package app

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.ultrarate.model.UltraRate

/** What the home feed's post rows ask of their list (SocialFeedAdapter): its context and list, and where sound taps and rates go. */
interface FeedPostCallback {
    fun provideContext(): Context

    fun provideRecyclerView(): RecyclerView?

    fun onSoundToggled()

    fun onRateSent(reference: String, rateSent: Int)

    fun onUltraRateSent(reference: String, ultraRate: UltraRate)
}
