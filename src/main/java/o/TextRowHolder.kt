package o

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the explore search pages' lists (o.TagsAdapter, app.ExploreAdapter): one text, a header's in bold. */
class TextRowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {

    companion object {
        fun create(context: Context, header: Boolean): TextRowHolder {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val view = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding / 2, padding, padding / 2)
                if (header) setTypeface(typeface, Typeface.BOLD)
            }
            return TextRowHolder(view)
        }
    }
}
