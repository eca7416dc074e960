package o

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the flag of a country: the one given, else the user's wallet country (the one saved with the wallet). */
object CountryImageLoader {
    fun load(imageView: ImageView, countryCode: String? = null) {
        Glide.with(imageView).load(CountryList.flagUrl(countryCode ?: PreferencesStore.readWalletCountryCode())).into(imageView)
    }
}
