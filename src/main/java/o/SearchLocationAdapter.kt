/*
 * Shows location search results as rows of name and display location, and reports a tapped row's
 * PostLocationModel to an optional listener. The base adapter holds items as Any, so every item
 * must be a PostLocationModel. Tap handling is set once per holder in ItemHolder's init and looks
 * up the item by its current adapter position at the moment of the tap.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.service.repository.place.PostLocationModel

class SearchLocationAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    var listener: OnLocationSelectedListener? = null

    constructor(context: Context, listener: OnLocationSelectedListener) : this(context) {
        this.listener = listener
    }

    interface OnLocationSelectedListener {
        fun onLocationSelected(location: PostLocationModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createItemHolder; any other holder type throws
        // ClassCastException.
        val itemHolder = holder as ItemHolder
        bindItem(itemHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(inflateView(parent, R.layout.adapter_search_location))
    }

    fun bindItem(holder: ItemHolder, position: Int) {
        // A non-PostLocationModel item makes this cast throw during binding.
        val item = getItem(position) as PostLocationModel

        // Set data to views
        holder.nameTextView.text = item.name
        holder.locationTextView.text = item.forDisplayLocation
    }

    inner class ItemHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.nameTXT)
        val locationTextView: TextView = view.findViewById(R.id.locationTXT)

        init {
            view.findViewById<LinearLayout>(R.id.adapterCON).setOnClickListener { _ ->
                val position = adapterPosition
                // A tap on a row that no longer has an adapter position is ignored instead of
                // reading a stale index.
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onLocationSelected(getItem(position) as PostLocationModel)
                }
            }
        }
    }
}
