package o;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of an included list-state row (the error item of the rankings screen and the cycle dialog): only its
 * root is read.
 */
public final class ErrorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ErrorItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorItemBinding bind(@NonNull View rootView) {
    return new ErrorItemBinding(rootView);
  }
}
