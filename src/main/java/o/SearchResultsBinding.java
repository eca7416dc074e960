/*
 * Wraps a search results layout in a view-binding object holding the root LinearLayout, a groups
 * list, a users list and a no-result text view. bind looks up the three children in order and
 * throws if any is missing, so a built binding has all of them.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class SearchResultsBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final RecyclerView groupsRecyclerView;
   public final TextView noResultTextView;
   public final RecyclerView userRecyclerView;

   private SearchResultsBinding(LinearLayout rootView, RecyclerView groupsRecyclerView, TextView noResultTextView, RecyclerView userRecyclerView) {
      this.rootView = rootView;
      this.groupsRecyclerView = groupsRecyclerView;
      this.noResultTextView = noResultTextView;
      this.userRecyclerView = userRecyclerView;
   }

   public static SearchResultsBinding bind(View view) {
      // Each lookup overwrites id first, so on failure the message names the first missing view;
      // for example, if the groups list is found but noResultTextView is not, the message names
      // noResultTextView.
      int id = R.id.groupsRecyclerView;
      RecyclerView groupsRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (groupsRecyclerView != null) {
         id = R.id.noResultTextView;
         TextView noResultTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (noResultTextView != null) {
            id = R.id.userRecyclerView;
            RecyclerView userRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (userRecyclerView != null) {
               // The root is cast to LinearLayout without a check.
               return new SearchResultsBinding((LinearLayout)view, groupsRecyclerView, noResultTextView, userRecyclerView);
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
