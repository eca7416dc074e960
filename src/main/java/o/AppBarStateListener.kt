/*
 * A base app bar offset listener that holds a state, starting at IDLE.
 */
package o

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    private var state = State.IDLE

    enum class State {
        IDLE, EXPANDED, COLLAPSED
    }
}
