/*
 * View binding for a reference id row: a LinearLayout root holding a copy icon and the text that
 * shows the id. There is no inflate method, so callers bind a view they already have. bind checks
 * both children before casting the root and throws, naming the first id it cannot find.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class CampaignReferenceIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView copyRefIdImageView;

  @NonNull
  public final TextView referenceIdTextView;

  private CampaignReferenceIdBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView copyRefIdImageView, @NonNull TextView referenceIdTextView) {
    this.rootLayout = rootLayout;
    this.copyRefIdImageView = copyRefIdImageView;
    this.referenceIdTextView = referenceIdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both getters return the same object; getRoot only widens the LinearLayout to View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CampaignReferenceIdBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // A missing child breaks out with id set to that child's id; the reference text is only looked
    // up after the copy icon was found.
    missingId: {
      id = R.id.copyRefIdImageView;
      ImageView copyRefIdImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyRefIdImageView == null) {
        break missingId;
      }

      id = R.id.referenceIdTextView;
      TextView referenceIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (referenceIdTextView == null) {
        break missingId;
      }

      // The cast runs only after both children were found, and throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CampaignReferenceIdBinding((LinearLayout) rootView, copyRefIdImageView,
          referenceIdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
