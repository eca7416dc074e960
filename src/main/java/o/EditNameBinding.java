/*
 * Finds the name field, save text, toolbar and toolbar title inside an inflated layout and wraps
 * them, with the root LinearLayout, in an immutable view-binding object. The constructor is
 * private, so bind is the only way to build one, and it throws if any of the four views is absent.
 */
package o;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class EditNameBinding implements ViewBinding {
   public final EditText nameEditText;
   private final LinearLayout rootView;
   public final TextView saveTextView;
   public final Toolbar toolbar;
   public final TextView toolbarTitleTextView;

   private EditNameBinding(LinearLayout rootView, EditText nameEditText, TextView saveTextView, Toolbar toolbar, TextView toolbarTitleTextView) {
      this.rootView = rootView;
      this.nameEditText = nameEditText;
      this.saveTextView = saveTextView;
      this.toolbar = toolbar;
      this.toolbarTitleTextView = toolbarTitleTextView;
   }

   public static EditNameBinding bind(View view) {
      // id is reassigned before each lookup, so when the chain stops it still holds the id of the
      // first view not found, and the exception names that view.
      int id = R.id.nameEditText;
      EditText nameEditText = (EditText)ViewBindings.findChildViewById(view, id);
      if (nameEditText != null) {
         id = R.id.saveTextView;
         TextView saveTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (saveTextView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
               id = R.id.toolbarTitleTextView;
               TextView toolbarTitleTextView = (TextView)ViewBindings.findChildViewById(view, id);
               if (toolbarTitleTextView != null) {
                  // The root is cast without a check, so bind must be given the layout's
                  // LinearLayout root itself.
                  return new EditNameBinding((LinearLayout)view, nameEditText, saveTextView, toolbar, toolbarTitleTextView);
               }
            }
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
