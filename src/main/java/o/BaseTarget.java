package o;

import android.graphics.drawable.Drawable;

/**
 * Base {@link LoadTarget} implementation that stores its {@link LoadRequest} and ignores all
 * lifecycle and drawable callbacks.
 *
 * @param <Z> type of the resource that will be loaded into the {@link LoadTarget}
 */
@Deprecated
@SuppressWarnings("deprecation")
public abstract class BaseTarget<Z> implements LoadTarget<Z> {
  /**
   * Stored as given, null included; getRequest returns exactly what was last set.
   */
  private LoadRequest request;

  @Override
  public void setRequest(LoadRequest request) {
    this.request = request;
  }

  @Override
  public LoadRequest getRequest() {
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
