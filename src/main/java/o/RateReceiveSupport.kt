package o

import android.os.Handler
import android.os.Looper

/** A view that fetches again when its data changes, registered with DataSourceRegistry while it is attached. */
interface DataListener {
    fun onDataChanged()
}

object DataSourceRegistry {
    private val listeners = LinkedHashSet<DataListener>()

    fun register(listener: DataListener) {
        listeners.add(listener)
    }

    fun unregister(listener: DataListener) {
        listeners.remove(listener)
    }
}

object ThreadUtils {
    fun runOnUiThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

typealias RateFormatter = util.RateFormat
