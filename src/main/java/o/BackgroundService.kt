package o

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The service screens bind to while they are shown; it holds the client of the app's open
 * connection, which is closed on log-out. No connection is opened by the app yet, so the client
 * stays null.
 */
class BackgroundService : Service() {

    interface Client {
        fun disconnect()
    }

    inner class LocalBinder : Binder() {
        fun getService(): BackgroundService = this@BackgroundService
    }

    private val binder = LocalBinder()

    private var client: Client? = null

    fun getClient(): Client? = client

    override fun onBind(intent: Intent?): IBinder = binder
}
