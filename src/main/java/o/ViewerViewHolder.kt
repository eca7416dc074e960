/*
 * Binds a viewer row by passing the user's avatar URL and the row's avatar image view to
 * ImageLoadUtils.load. A null URL is sent to the loader as an empty string.
 */
package o

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.UserModel
import sg.galreno.lib.streaming.R

class ViewerViewHolder (view: View) : RecyclerView.ViewHolder(view) {

    fun bind(userModel: UserModel) {
        itemView.context?.let { context ->
            val coverImageUrl = userModel.avatarUrl ?: ""
            val imageView = itemView.findViewById<ImageView>(R.id.imgViewerAvatar)
            ImageLoadUtils.load(
                context, coverImageUrl,imageView
            )

        }

    }
}
