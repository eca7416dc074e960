package o

import android.content.Context

/** The splash reaches the device details as DeviceInfo.instance. */
val DeviceInfo.instance: DeviceInfo
    get() = DeviceInfo

/**
 * The platform the settings and maintenance endpoints are asked for (their os parameter).
 */
fun DeviceInfo.describe(context: Context): String = "android"
