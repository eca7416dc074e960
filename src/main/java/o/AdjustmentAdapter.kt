package o

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The AR camera's adjustment list (MomentArCameraFragment: CameraFilterConfig.groups): one title a row; a tap opens its panel. */
class AdjustmentAdapter(private val context: Context) : RecyclerView.Adapter<AdjustmentAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: FilterGroup)
    }

    private val items = mutableListOf<FilterGroup>()
    private var listener: OnItemClickListener? = null

    fun setItems(items: List<FilterGroup>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
