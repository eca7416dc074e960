package o;

/**
 * Dagger's MembersInjector under the name the explore list fragment's injector implements; its callers use only that
 * injector's static inject methods, so it declares nothing.
 */
public interface Injector<T> {
}
