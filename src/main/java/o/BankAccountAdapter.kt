package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.storage.model.BankDataModel

/**
 * The rows of the bank account list (BankAccountFragment): each account's bank, holder and number; a tap or a long press
 * goes to the listener. A refresh replaces the rows, a next page adds to them, and a deleted account's row goes.
 */
class BankAccountAdapter(context: Context) : BaseListAdapter(context) {

    private var listener: Listener? = null

    interface Listener {
        fun onBankClick(bank: BankDataModel)
        fun onBankLongClick(bank: BankDataModel)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun replaceBanks(banks: List<BankDataModel>) = setItems(banks)

    fun appendBanks(banks: List<BankDataModel>) {
        items.addAll(banks)
        notifyDataSetChanged()
    }

    /** The delete of the account [bankId] went through: its row goes. */
    fun onBankSaved(bankId: Long) {
        items.removeAll { (it as BankDataModel).id == bankId }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AccountViewHolder(inflateView(parent, R.layout.adapter_bank_account))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bank = getItem(position) as BankDataModel
        holder as AccountViewHolder
        holder.bankName.text = bank.bankName
        holder.accountName.text = bank.accountName
        holder.accountNumber.text = bank.accountNumber
        holder.itemView.setOnClickListener { listener?.onBankClick(bank) }
        holder.itemView.setOnLongClickListener { listener?.onBankLongClick(bank); true }
    }

    class AccountViewHolder(view: View) : BaseViewHolder(view) {
        val bankName: TextView = view.findViewById(R.id.bankNameTextView)
        val accountName: TextView = view.findViewById(R.id.accountNameTextView)
        val accountNumber: TextView = view.findViewById(R.id.accountNumberTextView)
    }
}
