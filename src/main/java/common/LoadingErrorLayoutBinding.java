package common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The loading or error area the full post preview includes (loadingErrorParentLayout): shown in place of the post when
 * there is none to preview.
 */
public final class LoadingErrorLayoutBinding implements ViewBinding {
  private final View rootView;

  private LoadingErrorLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorLayoutBinding bind(@NonNull View rootView) {
    return new LoadingErrorLayoutBinding(rootView);
  }
}
