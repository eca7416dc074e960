/*
 * Shows a list of saved cards, each with its last digits and a brand logo. The adapter builds only
 * one kind of holder, `CardViewHolder`, and the row layout is inflated through the base class. A
 * tap on a row looks up the item at the holder's current position and passes it to
 * `clickListener`. `clearCards` empties the shared `items` list and redraws every row.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.R
import com.belsarel.service.storage.model.CardDataModel
import java.util.Locale

open class CardListAdapter(context: Context) : BaseRecyclerAdapter<CardDataModel, androidx.recyclerview.widget.RecyclerView.ViewHolder>(context) {

    /**
     * When this is null, taps are ignored. The holder reads the listener at tap time, so a
     * listener set after the rows are bound still gets the clicks.
     */
    var clickListener: CardClickListener? = null

    interface CardClickListener {
        fun onCardClick(card: CardDataModel)
    }

    inner class CardViewHolder(cardView: View) :
        BaseRecyclerAdapter.BaseViewHolder(cardView) {
        val lastDigitText: TextView = cardView.findViewById(R.id.lastDigitTXT)
        val brandImage: ImageView = cardView.findViewById(R.id.masterCardIV)
        private val adapterCON: View = cardView.findViewById<LinearLayout>(R.id.adapterCON)

        init {
            adapterCON.setOnSingleClickListener {
                // A holder that has been removed or is still being laid out reports `NO_POSITION`.
                // The guard stops `getItem` from being called with -1.
                if (adapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return@setOnSingleClickListener
                clickListener?.onCardClick(
                    getItem(adapterPosition)
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createCardViewHolder(parent,viewType)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds only because `onCreateViewHolder` never returns any other
        // holder type. A second view type would need a branch here.
        bindCard(holder as CardViewHolder,position)
    }


    fun createCardViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            inflateView(
                parent, R.layout.adapter_card_list
            )
        )
    }

    fun bindCard(holder: CardViewHolder, position: Int) {
        val cardItem = getItem(position)

        holder.lastDigitText.text = cardItem.last4

        holder.brandImage.apply {
            // The brand is lowercased with the device locale before it is matched, so "Visa"
            // becomes "visa" and picks the Visa icon. The matches are exact, so a value such as
            // "amex" falls to the else branch.
            when (cardItem.brand.lowercase(Locale.getDefault())) {
                "mastercard" -> {
                    setImageResource(R.drawable.icon_card_master_card)
                }

                "visa" -> {
                    setImageResource(R.drawable.icon_card_visa)
                }

                "diners" -> {
                    setImageResource(R.drawable.icon_card_diners_club)
                }

                "discover" -> {
                    setImageResource(R.drawable.icon_card_discover)
                }

                "american express" -> {
                    setImageResource(R.drawable.icon_card_amex)
                }

                "jcb" -> {
                    setImageResource(R.drawable.icon_card_jcb)
                }
                else -> {
                    // Setting resource 0 clears the image. Without it, a recycled holder would
                    // keep the logo of the card it showed before.
                    setImageResource(0)
                }
            }
        }
    }

    /**
     * The full `notifyDataSetChanged` is needed because the whole list is dropped at once, so
     * there are no item ranges to report.
     */
    fun clearCards() {
        items.clear()
        notifyDataSetChanged()
    }
}
