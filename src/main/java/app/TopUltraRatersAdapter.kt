package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.TopUltraRaters

/**
 * The local top ultra raters: a first row with the switch that hides or shows the user on the
 * board, then the raters in rank order. Hiding takes the user's own row out of the list.
 */
class TopUltraRatersAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onRankVisibilityToggled(toggled: Boolean)

        fun onItemClicked(position: Int, data: TopUltraRaters)
    }

    private val items = mutableListOf<TopUltraRaters>()
    private var isHidden = false

    fun setItems(list: List<TopUltraRaters>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setIsHidden(hidden: Boolean) {
        isHidden = hidden
        notifyItemChanged(0)
    }

    fun hideUserRank() {
        items.removeAll { it.topUserId == UserSession.userId().toString() }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) SwitchHolder(inflater.inflate(R.layout.ranking_switch_visibility_header_adapter, parent, false))
        else RaterHolder(inflater.inflate(R.layout.ranking_top_gold_givers_item_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchHolder) holder.bind() else (holder as RaterHolder).bind(items[position - 1])
    }

    inner class SwitchHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val switch = view.findViewById<CompoundButton>(R.id.sc_visibility)

        fun bind() {
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = isHidden
            switch.setOnCheckedChangeListener { _, checked -> listener.onRankVisibilityToggled(checked) }
        }
    }

    inner class RaterHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: TopUltraRaters) = itemView.run {
            findViewById<TextView>(R.id.tv_place_number).text = "${data.currentRankOrZero}"
            findViewById<TextView>(R.id.tv_name).text = data.fullName
            findViewById<TextView>(R.id.tv_username).text = data.username
            findViewById<TextView>(R.id.tv_total_rating).text = data.totalDiamond.formatCount()
            findViewById<ImageView>(R.id.iv_avatar).loadAvatar(data.profilePicture)
            setOnClickListener { listener.onItemClicked(adapterPosition - 1, data) }
        }
    }

    companion object {
        private const val HEADER = 0
        private const val ROW = 1
    }
}
