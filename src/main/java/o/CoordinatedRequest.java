package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * getCoordinator never returns null; getRequest may, so callers check it.
 */
public interface CoordinatedRequest extends Requestable {

    @NonNull
    RequestCoordinator getCoordinator();

    @Nullable
    Request getRequest();

    boolean isComplete();
}
