package com.belsarel.android.notification.di

import common.NotificationHelper
import common.ProviderMethod

class NotificationModule {
    @ProviderMethod
    fun provideNotificationHelper(): NotificationHelper {
        // Returns a new NotificationHelper on every call, because nothing here caches the
        // instance.
        return NotificationHelper()
    }
}
