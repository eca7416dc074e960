package app;

/**
 * Dagger's MembersInjector under the name the encashment view model's injector implements; nothing calls that injector
 * but through its static inject method, so it declares nothing (as o.Injector).
 */
public interface FieldInjector<T> {
}
