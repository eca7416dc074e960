/*
 * Dagger Factory that supplies the NotificationService from NotificationModule. Each get call goes
 * through resolve, which calls provideNotificationHelper again. checkNotNullFromProvides throws if
 * the provider returns null.
 */
package common

import com.belsarel.android.notification.di.NotificationModule
import dagger.internal.Preconditions
import dagger.internal.Factory
import o.NotificationHelper as NotificationService

class NotificationServiceFactory(private val module: NotificationModule) : Factory<NotificationService> {

    /**
     * Nothing is cached here, so each call yields whatever the module provides at that moment.
     */
    override fun get(): NotificationService = resolve(module)

    companion object {
        @JvmStatic
        fun create(module: NotificationModule) = NotificationServiceFactory(module)

        @JvmStatic
        fun resolve(module: NotificationModule): NotificationService =
            Preconditions.checkNotNullFromProvides(module.provideNotificationHelper())

    }
}
