/*
 * Wraps a layout holding a title and a description text view under a LinearLayout root in a
 * view-binding object; bind throws with the missing view's resource name if either child is
 * absent.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class TitleDescriptionBinding implements ViewBinding {
   public final TextView descriptionTextView;
   private final LinearLayout rootView;
   public final TextView titleTextView;

   private TitleDescriptionBinding(LinearLayout rootView, TextView descriptionTextView, TextView titleTextView) {
      this.rootView = rootView;
      this.descriptionTextView = descriptionTextView;
      this.titleTextView = titleTextView;
   }

   public static TitleDescriptionBinding bind(View view) {
      // The description is looked up before the title, so when both are missing the error names
      // descriptionTextView.
      int id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (descriptionTextView != null) {
         id = R.id.titleTextView;
         TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (titleTextView != null) {
            // The root is cast to LinearLayout without a check.
            return new TitleDescriptionBinding((LinearLayout)view, descriptionTextView, titleTextView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }

   @Override
   public View getRoot() {
      return this.getRootView();
   }
}
