package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

/**
 * The rankings menu's rows, one a board, in the order they are added; a tapped row hands its
 * option to the option's own listener.
 */
class RankingOptionAdapter : RecyclerView.Adapter<RankingOptionAdapter.ViewHolder>() {

    data class RankingOption(val iconRes: Int, val title: String, val onClick: OnItemClickListener)

    interface OnItemClickListener {
        fun onItemClick(item: RankingOption)
    }

    private val options = mutableListOf<RankingOption>()

    fun addOption(option: RankingOption) {
        options.add(option)
        notifyItemInserted(options.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.icon.setImageResource(option.iconRes)
        holder.title.text = option.title
        holder.itemView.setOnClickListener { option.onClick.onItemClick(option) }
    }

    override fun getItemCount() = options.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.rankingOptionIV)
        val title: TextView = view.findViewById(R.id.rankingOptionTXT)
    }
}
