package app

import android.view.View

/**
 * A click listener whose subclasses receive the clicked view in onViewClick.
 */
abstract class ViewClickListener : View.OnClickListener {

    abstract fun onViewClick(view: View)

    override fun onClick(view: View) {
        onViewClick(view)
    }
}
