package com.belsarel.service.repository.wallet

import com.belsarel.core_lib.model.DeviceModel

/** Activates the signed-in user's wallet from this device. */
data class ActivateWalletData(var device: DeviceModel? = null)
