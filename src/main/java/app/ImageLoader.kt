package app

import android.widget.ImageView
import com.bumptech.glide.Glide
import o.LiveStreamManager
import shared.CountryFlagUrl

/** Loads the app's pictures into views (Glide). */
object ImageLoader {
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** The signed-in user's country flag. */
    fun load(imageView: ImageView) = load(imageView, CountryFlagUrl.forCountry(LiveStreamManager.countryCode))
}
