/*
 * Binds a layout whose root is a LinearLayout to its no-result TextView and user RecyclerView.
 * bind looks up both children by id and builds the binding only when both exist. getRoot and
 * getRootView return the same root.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class UserListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView noResultTextView;
    public final RecyclerView userRecyclerView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private UserListBinding(LinearLayout rootView,
                       TextView noResultTextView, RecyclerView userRecyclerView) {
        this.rootView = rootView;
        this.noResultTextView = noResultTextView;
        this.userRecyclerView = userRecyclerView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static UserListBinding bind(View view) {

        int id;
        // The labelled block sends any failed lookup to one throw. Because id keeps the last id
        // tried, the message names the first view that was missing.
        missingId: {
            id = R.id.noResultTextView;
            TextView noResultTextView = ViewBindings.findChildViewById(view, id);
            if (noResultTextView != null) {
                id = R.id.userRecyclerView;
                RecyclerView userRecyclerView = ViewBindings.findChildViewById(view, id);
                if (userRecyclerView != null) {
                    // The cast expects the given view to be the LinearLayout root. Any other view
                    // type fails with a ClassCastException.
                    return new UserListBinding((LinearLayout) view, noResultTextView, userRecyclerView);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
