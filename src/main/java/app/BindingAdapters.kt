/*
 * Data binding adapters: one loads an image URL into an ImageView with Glide, the other shows a
 * Long as text through formatCount.
 */
package app

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.belsarel.live.R
import o.formatCount

@BindingAdapter("imageUrl")
fun loadImageUrl(view: ImageView, url: String?){
    // A null url is swapped for an empty string, and the default avatar serves as both placeholder
    // and error image.
    Glide.with(view.context).load(url ?: "")
        .placeholder(R.drawable.bls_img_circular_avatar_default)
        .error(R.drawable.bls_img_circular_avatar_default)
        .into(view)
}

@BindingAdapter("formattedLong")
fun setFormattedLong(view: TextView, l: Long){
    view.text = l.formatCount()
}
