/*
 * Holds wallet settings for Android, Huawei Android and iOS, with equality and hashing defined
 * over all three nullable fields.
 */
package com.belsarel.service.repository.wallet

data class WalletSettingDataModel(
        var android: AndroidSettings? = AndroidSettings(),
        var androidHuawei: AndroidHuaweiSettings? = AndroidHuaweiSettings(),
        var ios: IosSettings? = IosSettings()) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletSettingDataModel) return false

        // Kotlin's != calls equals and treats two nulls as equal, so a null field only matches
        // another null.
        if (android != other.android) return false
        if (androidHuawei != other.androidHuawei) return false
        if (ios != other.ios) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable receiver, hashCode returns 0 for null, so settings with all three fields
        // null hash to 0.
        var result = android.hashCode()
        result = 31 * result + androidHuawei.hashCode()
        result = 31 * result + ios.hashCode()
        return result
    }

}
