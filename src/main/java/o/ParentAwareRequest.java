/*
 * Glide Request that reports an optional parent and whether it is assigned.
 */
package o;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

public interface ParentAwareRequest extends Request {

  boolean isAssigned();

  @Nullable
  Request getParent();
}
