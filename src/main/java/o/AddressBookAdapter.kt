/*
 * Shows address book entries in a list. Each row is inflated from the address book layout, and
 * binding only switches a selector view on or off according to whether the item's model is marked
 * isFirst.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.belsarel.R
import com.belsarel.service.storage.model.AddressBookDataModel

class AddressBookAdapter(context: Context) : BaseRecyclerAdapter<AddressBookDataModel, AddressBookAdapter.AddressBookViewHolder>(context) {

    inner class AddressBookViewHolder(view: View) : BaseViewHolder(view) {
        private val nameText : TextView = view.findViewById(R.id.nameTXT)
        private val addressText : TextView = view.findViewById(R.id.addressTXT)
        /**
         * Looked up as an ImageView but held as a plain View, because binding only changes its
         * visibility.
         */
        val selector : View = view.findViewById<ImageView>(R.id.selectorCON)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) =
        AddressBookViewHolder(inflateView(parent, R.layout.adapter_address_book))

    override fun onBindViewHolder(holder : AddressBookViewHolder, position : Int) {
        val model = getItem(position)
        // GONE rather than INVISIBLE, so rows whose model is not isFirst give up the selector's
        // space instead of leaving a blank gap.
        holder.selector.visibility = if(model.isFirst) View.VISIBLE else View.GONE
    }
}
