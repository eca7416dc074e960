/*
 * Shows gem purchase packages as RecyclerView rows (gem amount, bonus, total and two flag images)
 * and reports row taps to a listener. A tap does not select anything itself: the listener is
 * expected to call selectGem, which flips the isSelected flags on the shared item objects and asks
 * RecyclerView to rebind just the affected rows. onBindViewHolder then draws each row's selected
 * state from its item. The selection therefore lives in the items, not in the adapter.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.ultrarate.R
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.ultrarate.model.UltraRateAddGem
import de.hdodenhof.circleimageview.CircleImageView

class GemAmountAdapter(
    private val context: Context,
    private val gems: List<UltraRateAddGem>,
    private val listener: OnGemSelectedListener
) : RecyclerView.Adapter<GemAmountAdapter.GemViewHolder>() {

    interface OnGemSelectedListener {
        fun onGemSelected(gem: UltraRateAddGem)
    }

    /**
     * Views are looked up once per inflated row. The click listener is set in init, so it is
     * attached once per holder rather than on every bind, and it resolves the item at click time.
     */
    inner class GemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gemAmountText: TextView = view.findViewById(R.id.tv_gem_amount)
        val bonusGemText: TextView = view.findViewById(R.id.tv_bonus_gem)
        val totalAmountText: TextView = view.findViewById(R.id.tv_total_amount)
        val containerLayout: LinearLayout = view.findViewById(R.id.ll_adapter_con)

        /**
         * Both flag views are stored as plain ImageView, so only ImageView members are reachable
         * through these fields.
         */
        val countryFlagImage: ImageView = view.findViewById<CircleImageView>(R.id.countryFlagImageView)
        val countryFlagBonusImage: ImageView = view.findViewById<CircleImageView>(R.id.countryFlagBonusImageView)

        init {
            containerLayout.setOnClickListener {
                // adapterPosition is the row's current position when clicked; unless it is
                // NO_POSITION it is used directly as an index into gems.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onGemSelected(gems[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ultrarate_adapter_add_gem, parent, false)
        return GemViewHolder(view)
    }

    override fun onBindViewHolder(holder: GemViewHolder, position: Int) {
        val item = gems[position]
        holder.gemAmountText.text = item.gemAmount
        holder.bonusGemText.text = item.bonusGemAmount
        holder.totalAmountText.text = item.totalAmount
        // Rows are recycled, so this must be set on every bind, including to false. Otherwise a
        // reused row could keep another item's highlight.
        holder.containerLayout.isSelected = item.isSelected

        // Load the country flag images with default options
        holder.countryFlagImage.loadFlag()
        holder.countryFlagBonusImage.loadFlag()
    }

    override fun getItemCount(): Int = gems.size

    /**
     * Worked example with ids 1 to 5 and id 2 selected: selectGem(4) gives old = 1 and new = 3. It
     * clears index 1, sets index 3 and rebinds both. Reselecting id 2 makes old equal new, so
     * nothing happens. An unknown id gives new = -1, which clears the old selection and selects
     * nothing. If several items were flagged, only the first is cleared.
     */
    fun selectGem(gemId: Long) {
        val oldSelectedIndex = gems.indexOfFirst { it.isSelected }
        val newSelectedIndex = gems.indexOfFirst { it.id == gemId }

        if (oldSelectedIndex != -1 && oldSelectedIndex != newSelectedIndex) {
            gems[oldSelectedIndex].isSelected = false
            notifyItemChanged(oldSelectedIndex)
        }

        if (newSelectedIndex != -1 && oldSelectedIndex != newSelectedIndex) {
            gems[newSelectedIndex].isSelected = true
            notifyItemChanged(newSelectedIndex)
        }
    }
}
