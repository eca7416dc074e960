/*
 * Callback contract receiving a subscription handle, each value of type T, and an error or
 * completion signal.
 */
package o;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
