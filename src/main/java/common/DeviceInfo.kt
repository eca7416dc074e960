/*
 * Reads location, device id and user id from a DeviceDataProvider built anew in each call, and
 * wraps the device id in a new DeviceModel.
 */
package common

import com.belsarel.core_lib.model.DeviceModel
import o.PreferenceCache as DeviceDataProvider

object DeviceInfo {

    fun getLatitude(): Double{
        return DeviceDataProvider().getLatitude()
    }

    fun getLongitude(): Double{
        return DeviceDataProvider().getLongitude()
    }

    fun getDeviceModel(): DeviceModel{
        val  deviceModel= DeviceModel()
        deviceModel.deviceId =DeviceDataProvider().getDeviceId()
        // deviceImei gets the same getDeviceId() value as deviceId.
        deviceModel.deviceImei =DeviceDataProvider().getDeviceId()
        return deviceModel
    }

    fun getUserId(): Long{
        return DeviceDataProvider()
            .getUser()
            .id
    }
}
