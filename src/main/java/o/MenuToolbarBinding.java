/*
 * Binds the menu toolbar layout, a LinearLayout holding a RecyclerView and a Toolbar, to typed
 * fields. bind looks up both children by ID and returns a binding only when both exist.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class MenuToolbarBinding implements ViewBinding {
    public final RecyclerView menuRecyclerView;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    public View getRoot() {
        return getRootLayout();
    }

    private MenuToolbarBinding(LinearLayout rootView, RecyclerView menuRecyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.menuRecyclerView = menuRecyclerView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static MenuToolbarBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception names whichever view is missing first.
        // If the RecyclerView is found but the toolbar is not, the toolbar's resource name is
        // reported.
        int id = R.id.menuRecyclerView;
        RecyclerView menuRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (menuRecyclerView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new MenuToolbarBinding((LinearLayout) rootView, menuRecyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
