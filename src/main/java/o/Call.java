/*
 * Describes one request that runs synchronously through execute or asynchronously through enqueue,
 * and can be cancelled, checked for cancellation or cloned.
 */
package o;

import java.io.IOException;

public interface Call<T> extends Cloneable {
    void cancel();

    void enqueue(Callback<T> callback);

    Response<T> execute() throws IOException;

    Call<T> clone();

    boolean isCanceled();

    Request request();
}
