package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

// What the wallet's transaction row (app.HistoryViewHolder) imports from o under the names it uses.

/** A word with its first letter in capitals (the row's title from the transaction or reference type). */
fun String.extraCallback(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** RecyclerView under the name the row gives it; [SuppressLint] is its ViewHolder. */
class setCollapseIcon private constructor() {
    abstract class SuppressLint(itemView: View) : RecyclerView.ViewHolder(itemView)
}
