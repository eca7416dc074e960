package app

import android.view.View
import com.belsarel.ultrarate.model.UltraRate
import o.SocialFeedObserver
import o.SocialFeedPostViewHolder

/** The home feed's post row (o.SocialFeedPostViewHolder) as SocialFeedAdapter makes it: the row's observer answers through [callback]. */
class FeedPostViewHolder(view: View, type: String, canHighlight: Boolean, callback: FeedPostCallback) :
    SocialFeedPostViewHolder(view, type, canHighlight, object : SocialFeedObserver {
        override fun getContext() = callback.provideContext()

        override fun getRecyclerView() = callback.provideRecyclerView()

        override fun onRateSent(reference: String, rateSent: Int) = callback.onRateSent(reference, rateSent)

        override fun onUltraRateSent(reference: String, ultraRate: UltraRate) = callback.onUltraRateSent(reference, ultraRate)

        override fun onSoundClicked() = callback.onSoundToggled()
    }) {
    val contentView: View get() = view
}
