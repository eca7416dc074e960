package o;

/**
 * Dagger's MembersInjector under the name the notification settings view model's injector implements; its caller
 * (o.NotificationSettingsComponent) uses only that injector's static inject method, so it declares nothing (as o.Injector).
 */
public interface TimeCycleSplineSet$Sort<T> {
}
