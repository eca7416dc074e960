package com.belsarel.mall.ui.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.databinding.LykashopItemAddressBinding
import com.belsarel.mall.model.Address
import com.belsarel.mall.ui.address.AddressListContract

/**
 * The address book's rows (lykashop_item_address): recipient, address, contact number, e-mail and
 * the default mark. A row tap picks the address; edit and delete go to the contract.
 */
class AddressAdapter(private val contract: AddressListContract) :
    RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    private val addresses = mutableListOf<Address>()

    fun submit(list: List<Address>) {
        addresses.clear()
        addresses.addAll(list)
    }

    fun removeItem(position: Int, address: Address) {
        val index = if (addresses.getOrNull(position) == address) position else addresses.indexOf(address)
        if (index < 0) return
        addresses.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddressViewHolder(LykashopItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        with(holder.binding) {
            tvAddressName.text = address.addressName
            tvRecipientName.text = address.receiptName
            tvAddress.text = address.fullAddress
            tvContactNum.text = listOfNotNull(address.contactNumberCountryCode, address.phoneNum).joinToString(" ")
            tvEmail.text = address.email
            llEmailParent.visibility = if (address.email.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvDefault.visibility = if (address.isDefault) View.VISIBLE else View.GONE
            ivDelete.setOnClickListener { contract.onClickDelete(holder.adapterPosition, address) }
            tvEdit.setOnClickListener { contract.onClickEdit(address) }
            root.setOnClickListener { contract.onClickItem(address, addresses.toList()) }
        }
    }

    class AddressViewHolder(val binding: LykashopItemAddressBinding) : RecyclerView.ViewHolder(binding.root)
}
