package o

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** The Glide transition the notification avatars load with: a cross-fade. */
class `MediaMetadataCompat$BitmapKey` : TransitionOptions<`MediaMetadataCompat$BitmapKey`, Drawable>() {
    init {
        transition(DrawableCrossFadeFactory.Builder().build())
    }
}
