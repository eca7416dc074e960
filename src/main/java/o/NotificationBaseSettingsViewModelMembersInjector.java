/*
 * Sets the repository field of an existing NotificationBaseSettingsViewModel through a static
 * method, with no checks on either argument.
 */
package o;

import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel;

public final class NotificationBaseSettingsViewModelMembersInjector implements TimeCycleSplineSet$Sort<NotificationBaseSettingsViewModel> {
    public static void injectRepository(NotificationBaseSettingsViewModel instance, NotificationSettingsRepository repository) {
        instance.repository = repository;
    }
}
