package com.belsarel.mall.util.extensions

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.mall.R
import shared.CountryFlagUrl
import shared.CountrySettings

fun ImageView.loadFlag(
    iso: String? = null,
    diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
) {
    val activity = this.context.unwrap()
    // Glide cannot start a load for a finishing activity, so the flag is skipped.
    if (activity.isFinishing) {
        return
    }

    // Falls back to the stored country code, then to "PH"
    var countryCode = iso
    if (countryCode.isNullOrEmpty()) {
        countryCode = if (CountrySettings.countryCode.isNotEmpty()) {
            CountrySettings.countryCode
        } else {
            "PH"
        }
    }

    Glide.with(this.context)
        .load(CountryFlagUrl.forCountry(countryCode ?: ""))
        .apply(RequestOptions()
            .disallowHardwareConfig()
            .placeholder(R.color.mall_white_grey_color)
            .error(R.color.mall_white_grey_color)
            .diskCacheStrategy(diskCacheStrategy))
        .into(this)
}

/**
 * Walks ContextWrapper layers to the hosting activity; throws ClassCastException if the chain ends
 * at a non-AppCompatActivity context.
 */
private fun Context.unwrap(): AppCompatActivity {
    var context = this

    while (context !is AppCompatActivity && context is ContextWrapper) {
        context = context.baseContext
    }

    return context as AppCompatActivity
}
