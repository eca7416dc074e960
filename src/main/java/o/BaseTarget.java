package o;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * Base {@link LoadTarget} implementation that stores its {@link Request} and ignores all
 * lifecycle and drawable callbacks.
 *
 * @param <Z> type of the resource that will be loaded into the {@link LoadTarget}
 */
@Deprecated
@SuppressWarnings("deprecation")
public abstract class BaseTarget<Z> implements Target<Z> {
  /**
   * Stored as given, null included; getRequest returns exactly what was last set.
   */
  private Request request;

  @Override
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  /**
   * Lifecycle and drawable callbacks are empty so subclasses override only the ones they need.
   */
  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing.
  }
}
