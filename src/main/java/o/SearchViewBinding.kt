package o

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding o.SearchViewHolder holds: its root only. */
class SearchViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
