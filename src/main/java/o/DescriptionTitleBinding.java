/*
 * Wraps a layout holding a description and a title text view: bind looks both up under the root,
 * and the result exposes them with the root typed as a LinearLayout.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class DescriptionTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView descriptionTextView;

  public final TextView titleTextView;

  private DescriptionTitleBinding(LinearLayout rootView,
      TextView descriptionTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Looks up the description first, so when both views are missing only the description id appears
   * in the exception.
   */
  public static DescriptionTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new DescriptionTitleBinding((LinearLayout) rootView, descriptionTextView,
          titleTextView);
    }
    // id still holds the failed lookup's id when the labelled block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
