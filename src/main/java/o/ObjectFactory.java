/*
 * Supplies new instances of T, each declared non-null.
 */
package o;

import androidx.annotation.NonNull;

public interface ObjectFactory<T> {
  @NonNull
  T newInstance();
}
