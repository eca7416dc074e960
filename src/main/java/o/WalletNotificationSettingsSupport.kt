package o

import com.belsarel.android.notification.repository.res.NotificationSettingsResponse

/** The wallet notification settings' save (o.WalletNotificationSettingsViewModel) under the name it calls it by. */
fun NotificationSettingsRepository.updateWalletConfig(walletConfig: NotificationSettingsResponse.WalletConfig, onResult: (Boolean) -> Unit) =
    saveWalletConfig(walletConfig, onResult)
