package app

import android.widget.ImageView
import com.belsarel.core_lib.model.User
import com.bumptech.glide.Glide
import o.LiveStreamManager
import shared.CountryFlagUrl

/** Loads a picture into a view with Glide: one from its url, the signed-in user's country flag, or a user's avatar. */
object ImageLoader {
    fun loadImage(imageView: ImageView, url: String?) = load(imageView, url)

    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun load(imageView: ImageView) = load(imageView, CountryFlagUrl.forCountry(LiveStreamManager.countryCode))

    /** A user's avatar (the follow sheet's header). */
    fun loadUserAvatar(imageView: ImageView, user: User) = o.AvatarLoader.loadAvatar(imageView, user)
}
