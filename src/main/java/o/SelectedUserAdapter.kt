/*
 * Shows the chosen campaign users as data-bound rows and passes each row's action to the
 * onActionClick callback given at construction. submitUsers replaces the whole list and rebinds
 * every row, with no diffing.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.User

class SelectedUserAdapter(private val onActionClick: (User) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var users: List<User> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createSelected(parent, viewType)
    /**
     * The cast holds because createSelected is the only place holders are made.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindSelected(holder as SelectedUserViewHolder, position)

    fun submitUsers(value: List<User>) {
        users = value
        // Every visible row is rebound, even when most users are unchanged.
        notifyDataSetChanged()
    }

    fun createSelected(parent: ViewGroup, viewType: Int) = SelectedUserViewHolder(
        (DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.campaign_item_selected_user,
            parent, false
        ) as CampaignItemSelectedUserBinding),
        onActionClick
    )

    override fun getItemCount(): Int = users.size

    fun bindSelected(holder: SelectedUserViewHolder, position: Int) = holder.bind(users[position])
}
