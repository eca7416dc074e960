/*
 * RecyclerView adapter that lists saved payment cards as radio rows and stores the selection in
 * each card's isSelected flag. Clicking a row or its radio button calls selectCard, which updates
 * the flags and refreshes only the rows that changed. bind then shows the flag in the radio
 * button, and selectedCard reads the flags back for the caller.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.storage.model.CardDataModel

class PaymentMethodAdapter(context: Context) : BaseRecyclerAdapter<CardDataModel, PaymentMethodAdapter.PaymentMethodViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return PaymentMethodViewHolder(inflateView(parent, R.layout.adapter_payment_method))
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Works in a single pass: the card whose id matches is set selected and every other selected
     * card is cleared. Rows already in the right state are not notified, and cards that share the
     * same id would all be selected.
     */
    fun selectCard(id: String) {
        getItems().forEachIndexed { index, it ->
            if (id == it.id && !it.isSelected) {
                it.isSelected = true
                notifyItemChanged(index)
            }

            if (id != it.id && it.isSelected) {
                it.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    fun selectedCard() : CardDataModel {
        getItems().forEach {
            if (it.isSelected) {
                return it
            }
        }

        // When no card is selected, an empty CardDataModel is returned rather than null.
        return CardDataModel()
    }


    inner class PaymentMethodViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {


        private val brandImage: ImageView = view.findViewById(R.id.masterCardIV)


        private val lastDigits: TextView = view.findViewById(R.id.lastDigitTXT)


        private val radio: RadioButton = view.findViewById(R.id.radioBTN)


        private val container: View = view.findViewById(R.id.adapterCON)


        init {

            ClickHelper.setOnClick(container) {
                // NO_POSITION is skipped, so a click during a layout change or after removal does
                // not index into the list.
                if (adapterPosition != RecyclerView.NO_POSITION) selectCard(getItem(adapterPosition).id)
            }

            ClickHelper.setOnClick(radio) {
                if (adapterPosition != RecyclerView.NO_POSITION) selectCard(getItem(adapterPosition).id)
            }
        }


        fun bind(card: CardDataModel) {
            lastDigits.text = "**** **** **** ${card.last4}"
            // Brands are matched in lower case. A brand not listed leaves the image as it was set
            // before, and PayPal shows the account name in place of the masked digits.
            val key = card.brand.toLowerCase()
            when(key) {
                "visa" -> brandImage.setImageResource(R.drawable.icon_card_visa)
                "mastercard" -> brandImage.setImageResource(R.drawable.icon_card_master_card)
                "diners" -> brandImage.setImageResource(R.drawable.icon_card_diners_club)
                "american express" -> brandImage.setImageResource(R.drawable.icon_card_amex)
                "discover" -> brandImage.setImageResource(R.drawable.icon_card_discover)
                "jcb" -> brandImage.setImageResource(R.drawable.icon_card_jcb)
                "paypal" -> {
                    brandImage.setImageResource(R.drawable.icon_paypal)
                    lastDigits.text = card.name
                }
            }

            radio.isChecked = card.isSelected

        }


    }
}
