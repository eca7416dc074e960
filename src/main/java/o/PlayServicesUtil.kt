package o

import android.content.Context

/** Whether Google Play services can be used (the picker's map: Google's, else Huawei's). */
object PlayServicesUtil {
    fun isAvailable(context: Context?) = PushTokenHelper.isGmsAvailable(context)
}
