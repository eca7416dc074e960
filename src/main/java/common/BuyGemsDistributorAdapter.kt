/*
 * Lists remittance distributors in a RecyclerView, one row each with a name, contact number and
 * email, and lets the user copy a row's details to the clipboard. onCreateViewHolder inflates a
 * row, and onBindViewHolder fills the row's three text views from the list entry at its position.
 * Each holder's copy button reads the same list again when clicked. The distributors list is the
 * state that the adapter and its inner holders share.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import app.copyToClipboard
import com.belsarel.android.wallet.model.BuyGemsRemittanceDistributor
import o.onClick

class BuyGemsDistributorAdapter(val context: Context) : RecyclerView.Adapter<BuyGemsDistributorAdapter.DistributorViewHolder>() {

    private val layoutInflater: LayoutInflater? by lazy {
        LayoutInflater.from(context)
    }

    /**
     * getItemCount, onBindViewHolder and the copy handler all read this list. The holder class is
     * inner so that it can reach the list.
     */
    private val distributors = mutableListOf<BuyGemsRemittanceDistributor>()

    inner class DistributorViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(
        view
    ) {
        private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        private val numberView = itemView.findViewById<TextView>(R.id.tv_number)
        private val emailView = itemView.findViewById<TextView>(R.id.tv_email)

        init {
            itemView.findViewById<LinearLayout>(R.id.ll_copy)
                .onClick {
                    // The position is read when the click happens, not stored at bind time, so the
                    // copied entry matches the row now on screen. getOrNull ignores a click whose
                    // position is out of range, such as NO_POSITION (-1) while the row is being
                    // removed.
                    val distributor = distributors.getOrNull(adapterPosition) ?: return@onClick

                    val copyBuilder = StringBuilder()

                    // The last field uses append rather than appendLine, so the copied text has no
                    // trailing newline.
                    copyBuilder
                        .appendLine("Name:")
                        .appendLine(distributor.name)
                        .appendLine("Contact Number:")
                        .appendLine(distributor.contactNumber)
                        .appendLine("Email Address:")
                        .append(distributor.emailAddress)

                    context.copyToClipboard(
                        "Info",
                        copyBuilder.toString(),
                        context.getString(R.string.copy_clipboard_message)
                    )
                }
        }

        fun bind(data: BuyGemsRemittanceDistributor) {
            nameView.text = data.name
            numberView.text = data.contactNumber
            emailView.text = data.emailAddress
        }
    }

    override fun onBindViewHolder(holder: DistributorViewHolder, position: Int) {
        holder.apply {
            bind(distributors[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistributorViewHolder {
        return DistributorViewHolder(layoutInflater!!.inflate(R.layout.item_adapter_buy_gem_remittance_distributor, parent, false))
    }

    override fun getItemCount(): Int {
        return distributors.size
    }
}
