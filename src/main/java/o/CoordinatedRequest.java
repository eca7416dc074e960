/*
 * Declares a Requestable that also exposes its Glide RequestCoordinator, an optional current
 * Request and whether it is complete.
 */
package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public interface CoordinatedRequest extends Requestable {

    @NonNull
    RequestCoordinator getCoordinator();

    @Nullable
    Request getRequest();

    boolean isComplete();
}
