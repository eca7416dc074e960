package app

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over its own items, for the filter preview pager. */
abstract class ItemListAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<T>()

    fun getItem(position: Int): T = items[position]
}

/** A photo the filter preview pager shows. */
typealias PreviewItem = o.PostImage
