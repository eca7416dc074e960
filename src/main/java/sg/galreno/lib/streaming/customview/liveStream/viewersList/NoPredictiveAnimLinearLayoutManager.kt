/*
 * RecyclerView layout manager that lays out items linearly but opts out of predictive item
 * animations.
 */
package sg.galreno.lib.streaming.customview.liveStream.viewersList

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] that disables predictive item animations.
 */
class NoPredictiveAnimLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass and run only simple item
     * animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
