/*
 * Binds a layout with a LinearLayout root to typed references for a toolbar, its title, a map
 * container and four text views. The static bind method looks each child up by ID in a fixed
 * order. It builds the binding only when all seven are found, and otherwise throws with the first
 * missing ID's name.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class ViewHolderBinding implements ViewBinding {

    /**
     * Returned by both root and getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;


    public final TextView addressTextView;


    public final TextView chooseTextView;


    public final TextView labelTextView;


    /**
     * Bound from R.id.map_content, the one ID whose name differs from its field.
     */
    public final FrameLayout mapContent;


    public final TextView searchTextView;


    public final Toolbar toolbar;


    public final TextView toolbarTitleTextView;

    @Override
    public View getRoot() {
        return root();
    }


    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private ViewHolderBinding(
            LinearLayout rootView,
            TextView addressTextView,
            TextView chooseTextView,
            TextView labelTextView,
            FrameLayout mapContent,
            TextView searchTextView,
            Toolbar toolbar,
            TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.addressTextView = addressTextView;
        this.chooseTextView = chooseTextView;
        this.labelTextView = labelTextView;
        this.mapContent = mapContent;
        this.searchTextView = searchTextView;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }


    public LinearLayout root() {
        return rootView;
    }


    public static ViewHolderBinding bind(View rootView) {
        // Tracks the ID being looked up, so the exception after the block can name whichever view
        // was missing.
        int id;
        missingId:
        {
            // Each ID is set before its lookup; a null result skips every remaining if, keeping
            // that ID.
            id = R.id.addressTextView;
            TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressTextView != null) {
                id = R.id.chooseTextView;
                TextView chooseTextView = ViewBindings.findChildViewById(rootView, id);
                if (chooseTextView != null) {
                    id = R.id.labelTextView;
                    TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
                    if (labelTextView != null) {
                        id = R.id.map_content;
                        FrameLayout mapContent = ViewBindings.findChildViewById(rootView, id);
                        if (mapContent != null) {
                            id = R.id.searchTextView;
                            TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
                            if (searchTextView != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = R.id.toolbarTitleTextView;
                                    TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarTitleTextView != null) {
                                        // The cast requires the root to be a LinearLayout,
                                        // otherwise a ClassCastException is thrown here.
                                        return new ViewHolderBinding((LinearLayout) rootView, addressTextView, chooseTextView,
                                                labelTextView, mapContent, searchTextView, toolbar, toolbarTitleTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; leaving the block leads to the throw
            // below.
            break missingId;
        }
        // getResourceName gives the full name, so a missing toolbar reports a name of the form
        // package:id/toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
