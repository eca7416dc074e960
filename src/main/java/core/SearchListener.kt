package core

import android.view.View

/**
 * Receives the view the player held back until a listener was set.
 */
interface SearchListener {
    fun onViewAttached(view: View, attached: Boolean)
}
