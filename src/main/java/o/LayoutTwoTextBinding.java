/*
 * View binding for a LinearLayout root that holds two TextViews, one for full text and one for
 * month-day text. bind looks up each child by resource ID and returns a binding holding the root
 * and both views. If a view is absent, it throws on the first one it can't find.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class LayoutTwoTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView fullTextView;

  public final TextView monthDayTextView;

  private LayoutTwoTextBinding(LinearLayout rootView, TextView fullTextView,
      TextView monthDayTextView) {
    this.rootView = rootView;
    this.fullTextView = fullTextView;
    this.monthDayTextView = monthDayTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutTwoTextBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the labelled block leaves the ID of the
    // first missing view for the error message.
    missingId: {
      id = R.id.fullTextView;
      TextView fullTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullTextView == null) {
        break missingId;
      }

      id = R.id.monthDayTextView;
      TextView monthDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthDayTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new LayoutTwoTextBinding((LinearLayout) rootView, fullTextView, monthDayTextView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
