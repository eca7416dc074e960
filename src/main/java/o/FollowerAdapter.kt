/*
 * Lists a fixed set of users, each bound into an image item layout with its follower count. The
 * list is taken once at construction and never modified here, so the item count is always its
 * size.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.User

class FollowerAdapter(private val users: List<User>) : RecyclerView.Adapter<FollowerAdapter.ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding: CampaignItemImageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.campaign_item_image, parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    class ImageViewHolder(private val binding: CampaignItemImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(userData: User) {
            // Hands the whole user to the layout's data-binding variable, then sets the follower
            // text directly.
            binding.user = userData
            // %,d groups digits with the default locale's separator, so 12345 becomes 12,345 in an
            // English locale.
            binding.followerCount.text = String.format("%,d", userData.follower)
        }
    }
}
