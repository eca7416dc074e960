/*
 * Resources whose get may throw IOException, built per request by typed factories.
 */
package o;

import java.io.IOException;

public interface Resource<T> {
   T get() throws IOException;

   void close();

   interface Factory<T> {
      Resource<T> create(T request);
      Class<T> getType();
   }
}
