package o

import android.content.Context
import android.widget.ImageView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.bumptech.glide.Glide

/** Loads users' avatars into views (Glide); the default avatar shows while loading, on failure and for anonymous senders. */
object AvatarLoader {
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url)
            .placeholder(R.drawable.bls_img_circular_avatar_default)
            .error(R.drawable.bls_img_circular_avatar_default)
            .into(imageView)
    }

    fun load(context: Context, url: String?, imageView: ImageView) = load(imageView, url)

    fun load(imageView: ImageView, url: String?, isAnonymous: Boolean) {
        if (isAnonymous) imageView.setImageResource(R.drawable.bls_img_circular_avatar_default) else load(imageView, url)
    }

    fun load(imageView: ImageView, user: User?) = load(imageView, user?.profilePictureUrl)

    fun loadAvatar(imageView: ImageView, user: User?) = load(imageView, user)
}
