/*
 * Holds one static check on Glide requests.
 */
package o;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

public final class RequestUtils {

  /**
   * True only for a ParentAwareRequest that has a parent but is not assigned. A null request or
   * any other Request type yields false.
   */
  public static boolean hasUnassignedParent(@Nullable Request request) {
    ParentAwareRequest parentAwareRequest = request instanceof ParentAwareRequest
        ? (ParentAwareRequest) request
        : null;
    return parentAwareRequest != null
        && parentAwareRequest.getParent() != null
        && !parentAwareRequest.isAssigned();
  }
}
