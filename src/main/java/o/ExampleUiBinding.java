/*
 * Binds a layout whose root is a FrameLayout that holds one required Button. inflate builds the
 * view tree and then calls bind, which finds the button by ID and fails at once if it is missing.
 * getRoot returns the stored frame.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class ExampleUiBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    public final Button button;
    private final FrameLayout rootLayout;

    private ExampleUiBinding(FrameLayout rootLayout, Button button) {
        this.rootLayout = rootLayout;
        this.button = button;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public static ExampleUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the returned view the inflated root rather than
        // the parent, which bind needs for its FrameLayout cast. When asked, the view is then
        // added to the parent by hand.
        View view = inflater.inflate(R.layout.campaign_fragment_example_ui, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ExampleUiBinding bind(View rootView) {
        int id = R.id.adPerformanceDetail;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        // A missing button throws with the resource name in the message, so a layout mismatch
        // shows up at bind time.
        if (button == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout root to be a FrameLayout; any other root throws
        // ClassCastException.
        return new ExampleUiBinding((FrameLayout) rootView, button);
    }
}
