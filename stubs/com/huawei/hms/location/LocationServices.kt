// Stand-in for Huawei HMS location (not served by the registry): the same fused client as the Play services location stand-in,
// whose fixes come from Android's LocationManager.
package com.huawei.hms.location

import android.app.Activity

typealias FusedLocationProviderClient = com.google.android.gms.location.FusedLocationProviderClient
typealias LocationRequest = com.google.android.gms.location.LocationRequest
typealias LocationCallback = com.google.android.gms.location.LocationCallback
typealias LocationResult = com.google.android.gms.location.LocationResult

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity)
}
