/*
 * Shows the address book list in SettingsActivity. onViewReady sets the title, hides the toolbar
 * action, prepares the add button, builds the RecyclerView and fills it with fixed models.
 * setupRecyclerView must run before submitItems, because the adapter is created there.
 */
package o

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.storage.model.AddressBookDataModel

class AddressBookFragment : BaseFragment() {

    /**
     * Resolved lazily on first use in onViewReady; it throws if the host is not SettingsActivity.
     */
    private val settingsActivity by lazy {
        context as SettingsActivity
    }

    private lateinit var layoutManager : LinearLayoutManager
    private var adapter : AddressBookAdapter? = null

    override fun onViewReady() {
        settingsActivity.title = "Address book"
        settingsActivity.setToolbarActionVisible(false)

        setAddClickListener()
        setupRecyclerView()
        submitItems()
    }

    private fun setAddClickListener(){
        val addBTN = requireView().findViewById<TextView>(R.id.addBTN)
        addBTN.setOnClickAction {

        }
    }

    private fun setupRecyclerView(){
        // The adapter is built only when a context is present; otherwise it stays null, so the
        // list shows nothing and submitItems does nothing.
        context?.let { adapter = AddressBookAdapter(it) }
        layoutManager = LinearLayoutManager(context)

        val addressBookRV = requireView().findViewById<RecyclerView>(R.id.addressBookRV)
        addressBookRV.layoutManager = layoutManager
        addressBookRV.adapter = adapter
    }

    private fun submitItems(){
        // Six empty models are submitted, and only the first has isFirst set to true.
        adapter?.setItems(mutableListOf(
            AddressBookDataModel(isFirst = true),
            AddressBookDataModel(),
            AddressBookDataModel(),
            AddressBookDataModel(),
            AddressBookDataModel(),
            AddressBookDataModel()
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_address_book
}
