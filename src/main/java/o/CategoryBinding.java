/*
 * Binds the category item layout, whose root is a CardView, to its background image, name text and
 * a plain selector View. inflate() builds the tree and bind() resolves the three children by id.
 * If one is missing, bind() throws with that view's resource name instead of returning a partial
 * binding.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.explore.R;

public final class CategoryBinding implements ViewBinding {
    public final ImageView backgroundImageView;
    public final TextView nameTextView;
    /**
     * The private root is reached through rootView(), typed as CardView, or through getRoot() as a
     * plain View.
     */
    private final androidx.cardview.widget.CardView rootView;
    public final View selectorView;

    @Override
    public View getRoot() {
        return rootView();
    }

    private CategoryBinding(androidx.cardview.widget.CardView rootView2, ImageView backgroundImageView2, TextView nameTextView2, View selectorView2) {
        this.rootView = rootView2;
        this.backgroundImageView = backgroundImageView2;
        this.nameTextView = nameTextView2;
        this.selectorView = selectorView2;
    }

    public androidx.cardview.widget.CardView rootView() {
        return this.rootView;
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached so bind() receives the layout root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.explore_adapter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryBinding bind(View rootView2) {
        String missingId;
        int id = R.id.backgroundImageView;
        ImageView backgroundImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (backgroundImageView2 != null) {
            int id2 = R.id.nameTextView;
            TextView nameTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, id2);
            if (nameTextView2 != null) {
                int id3 = R.id.selectorView;
                // No cast is applied, so selectorView accepts any View type found under this id.
                View selectorView2 = ViewBindings.findChildViewById(rootView2, id3);
                if (selectorView2 != null) {
                    // The root cast requires the layout root to be a CardView.
                    return new CategoryBinding((androidx.cardview.widget.CardView) rootView2, backgroundImageView2, nameTextView2, selectorView2);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
