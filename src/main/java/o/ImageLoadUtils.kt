/*
 * Provides view and number helpers. abbreviate shortens counts to forms like "1M", and loadImage
 * fills an ImageView with a country flag through Glide. Before loading, it walks the view's
 * context wrappers up to the hosting AppCompatActivity and skips the load if that activity is
 * finishing.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.live.R

import java.text.DecimalFormat

import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

fun Number.abbreviate(): String {
    val units = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
    val value = this.toLong()
    // For example, 1,234,567 gives floor(6.09) = 6, and 6 / 3 = 2; dividing by 10^6 gives 1.23,
    // which "#0" formats as "1", so the result is "1M". Values under 1000 take the first branch,
    // so the ' ' unit is never used.
    val digitGroups = (floor(log10(value.toDouble()))).toInt() / 3
    return if (value < 1000)
        DecimalFormat("#,##0").format(value)
    else
        if (digitGroups < units.size)
            DecimalFormat("#0").format(value / 10.0.pow((digitGroups * 3).toDouble())) + units[digitGroups]
        else
            DecimalFormat("#,##0").format(value)
}

/**
 * Loads the image for [countryCode] into this view, unless the hosting activity is finishing.
 */
fun ImageView.loadImage(countryCode: String = LiveStreamManager.countryCode, diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC) {
    if (findActivity(context).isFinishing) {
        return
    }

    // The gold colour is shown while loading and when the load fails.
    Glide.with(context)
        .load(CountryList.flagUrl(countryCode))
        .apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.color.gold)
                .error(R.color.gold)
                .diskCacheStrategy(diskCacheStrategy)
        )
        .into(this)
}

/**
 * The view's context must wrap an AppCompatActivity; if the wrapper chain ends at anything else,
 * the cast throws ClassCastException.
 */
private fun findActivity(context: Context): AppCompatActivity {
    var newContext = context
    while (newContext !is AppCompatActivity && newContext is ContextWrapper) {
        newContext = newContext.baseContext
    }
    return newContext as AppCompatActivity
}
