package o

import android.content.Context
import android.content.res.Configuration

object DeviceUtil {

    private val TAG = DeviceUtil::class.java.simpleName
    private val copyLabel = "Copy"

    // to determine if device screen is tablet (large or bigger)
    fun isTablet(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
