package app

import android.widget.ImageView
import com.bumptech.glide.Glide
import o.LiveStreamManager
import shared.CountryFlagUrl

/** Loads a picture into a view with Glide: one from its url, or the signed-in user's country flag. */
object ImageLoader {
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun load(imageView: ImageView) = load(imageView, CountryFlagUrl.forCountry(LiveStreamManager.countryCode))
}
