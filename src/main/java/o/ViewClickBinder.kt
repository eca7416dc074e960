package o

import android.view.View
import app.onClick

/** Binds a click on a view to an action (app's click helper under the names these screens call). */
object ViewClickBinder {
    fun setOnClick(view: View, action: () -> Unit) = view.onClick(action)

    fun bind(view: View, action: () -> Unit) = view.onClick(action)
}
