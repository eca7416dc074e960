package o

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.belsarel.core_lib.model.User

/* The gem ranking rows' helpers, in the forms o.GemRankAdapter calls them. */

/** Shows the ranked user's username. */
fun TextView.bindUser(user: User) {
    text = user.username
}

fun ImageView.loadImage(url: String?, context: Context) = loadImage(url)

/** A most-rated video row's player: made by VideoPlayerManager, freed when the row is recycled. */
class SimpleExoPlayerHolder private constructor(context: Context) {

    private val manager = VideoPlayerManager.getInstance(context)
    private var player: SimpleExoPlayer? = null

    fun setRepeatMode(repeatMode: Int) = manager.setRepeatMode(repeatMode)

    fun preparePlayer(id: Long, url: String): SimpleExoPlayer? = manager.createPlayer(id, url).also { player = it }

    fun release() {
        player?.stop()
        player = null
    }

    companion object {
        fun getInstance(context: Context): SimpleExoPlayerHolder? = SimpleExoPlayerHolder(context)
    }
}

fun loadProfilePicture(imageView: ImageView, url: String?, context: Context) = imageView.loadImage(url)

/** This device as the rankings' requests name it (the install's device id). */
fun UserSession.Companion.getDeviceModel(): com.belsarel.core_lib.model.DeviceModel =
    com.belsarel.core_lib.model.DeviceModel().also {
        it.deviceId = app.DeviceIdProvider.getDeviceId()
        it.deviceImei = it.deviceId
    }
