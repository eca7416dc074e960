package o

import android.content.Context
import android.media.RingtoneManager

/**
 * The short sound a sent chat message makes: the device's notification sound.
 */
object MessageSound {
    fun play(context: Context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }
}
