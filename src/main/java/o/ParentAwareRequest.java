package o;

import androidx.annotation.Nullable;

public interface ParentAwareRequest extends Request {

  /**
   * RequestUtils reads this together with getParent, which may be null.
   */
  boolean isAssigned();

  @Nullable
  Request getParent();
}
