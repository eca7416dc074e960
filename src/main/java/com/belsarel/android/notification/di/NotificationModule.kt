/*
 * Dagger module whose unscoped provider builds a new NotificationHelper for each injection
 * request.
 */
package com.belsarel.android.notification.di

import o.NotificationHelper
import dagger.Module
import dagger.Provides

@Module
class NotificationModule {
    @Provides
    fun provideNotificationHelper(): NotificationHelper {
        return NotificationHelper()
    }
}
