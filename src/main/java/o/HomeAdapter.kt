package o

import android.view.View

/**
 * The home feed's list (app.SocialFeedAdapter) as its moments row (HomeMomentsBinder) names it: the base of that list's rows.
 */
object HomeAdapter {
    abstract class BaseViewHolder(view: View) : app.BaseRecyclerAdapter.BaseViewHolder(view)
}
