/*
 * Binds a picker layout with camera, gallery and title text views to typed fields. bind checks
 * each id in turn and throws an error naming the first missing resource. Otherwise it wraps the
 * root LinearLayout with the three children found.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class PickerOptionsBinding implements ViewBinding {
    public final TextView cameraTextView;
    public final TextView galleryTextView;
    public final TextView titleTextView;
    private final LinearLayout rootView;

    private PickerOptionsBinding(LinearLayout rootView, TextView cameraTextView,
            TextView galleryTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.cameraTextView = cameraTextView;
        this.galleryTextView = galleryTextView;
        this.titleTextView = titleTextView;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Lookup order is camera, gallery, then title, so only the first missing id is reported. The
     * root must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static PickerOptionsBinding bind(View view) {
        int id = R.id.cameraTextView;
        TextView cameraTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (cameraTextView == null) {
            return throwMissing(view, id);
        }
        id = R.id.galleryTextView;
        TextView galleryTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (galleryTextView == null) {
            return throwMissing(view, id);
        }
        id = R.id.titleTextView;
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleTextView == null) {
            return throwMissing(view, id);
        }
        return new PickerOptionsBinding((LinearLayout) view, cameraTextView, galleryTextView, titleTextView);
    }

    /**
     * Declared to return the binding type so callers can write return throwMissing(...); the
     * method itself always throws.
     */
    private static PickerOptionsBinding throwMissing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
