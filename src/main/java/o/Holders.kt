package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holders the profile feed's and explore's lists share. */
object Holders {
    /** A row with nothing to bind (placeholders, the loading row), and the base of the rows that bind something. */
    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}
