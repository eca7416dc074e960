package o

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image url (a country flag, a thumbnail) into the view; a null url clears it. */
fun ImageView.load(url: String?) {
	Glide.with(this).load(url).into(this)
}
