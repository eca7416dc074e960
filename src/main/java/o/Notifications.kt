package o

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belsarel.R

/** A local notification that keeps what was just copied (the bank details of a deposit) at hand. */
object Notifications {
    private const val CHANNEL = "wallet_info"

    fun show(context: Context, title: String, content: String, ticker: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_lyka_notif)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setTicker(ticker)
            .build()
        NotificationManagerCompat.from(context).notify(content.hashCode(), notification)
    }
}
