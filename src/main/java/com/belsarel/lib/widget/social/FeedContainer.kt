/*
 * A ConstraintLayout that caps the height of its FeedContent child so it fits below the user
 * header. Every constructor loads maxHeight, spacing and padding from dimension resources.
 * setParentHeight can replace maxHeight afterwards. Whenever the bounds change, onLayout subtracts
 * padding, the header height and spacing from maxHeight and passes the result to the child.
 * Children are looked up by id once and then reused from a cache.
 */
package com.belsarel.lib.widget.social

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.R
import com.belsarel.lib.widget.FeedContent

class FeedContainer : ConstraintLayout {

    /**
     * Views found by findCachedView stay here for the container's lifetime; ids that were not
     * found are looked up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    internal var maxHeight = 0
    private var spacing = 0
    internal var padding = 0

    constructor(context: Context) : super(context) {
        initSizes()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSizes()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initSizes()
    }

    private fun initSizes() {
        maxHeight = resources.getDimensionPixelSize(R.dimen.feed_container_initial_size)
        spacing = resources.getDimensionPixelSize(R.dimen.dimen_16)
        // Padding on both sides, so a dimen_8 of 8px gives 16.
        padding = resources.getDimensionPixelSize(R.dimen.dimen_8) * 2
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // For example, maxHeight 600, padding 16, header height 100 and spacing 32 give the feed
        // content a max height of 452.
        if (changed) {
            // Fit the feed content into the space left below the user header whenever the bounds change
            if (findCachedView(R.id.view_feed_content) as FeedContent? != null && findCachedView(R.id.titleTXT) as TextView? != null && findCachedView(R.id.userCON) as LinearLayout? != null) {
                (findCachedView(R.id.view_feed_content) as FeedContent).setMaxHeight(maxHeight - padding - (findCachedView(R.id.userCON) as LinearLayout).height - spacing)
                (findCachedView(R.id.view_feed_content) as FeedContent).invalidate()
            }
        }
    }

    /**
     * The new value is only applied the next time onLayout runs with changed bounds.
     */
    fun setParentHeight(max: Int) {
        this.maxHeight = max
    }

    // Looks up a child view by id, caching the views that were found
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
