/*
 * Binds the moment camera layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which finds the image view and the fragment frame
 * layout by ID and wraps them together with the root. A missing child ends binding with an
 * exception naming that ID, so a binding that is built always holds all three views.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;

public final class ActivityMomentCameraBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imageView;

    public final FrameLayout fragmentFrameLayout;

    private ActivityMomentCameraBinding(FrameLayout rootView,
        ImageView imageView,
        FrameLayout fragmentFrameLayout) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.fragmentFrameLayout = fragmentFrameLayout;
    }

    @Override
    public View getRoot() {
      return getRootLayout();
    }

    public FrameLayout getRootLayout() {
      return rootView;
    }

    public static ActivityMomentCameraBinding inflate(
        LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static ActivityMomentCameraBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching and adds the root afterwards. A null parent is allowed only
      // when attachToParent is false; otherwise addView throws.
      View root = inflater.inflate(R.layout.activity_moment_camera, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static ActivityMomentCameraBinding bind(View rootView) {
      int id;
      // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
      // naming the view that was not found.
      missingId: {
        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        id = R.id.fragmentFrameLayout;
        FrameLayout fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (fragmentFrameLayout == null) {
          break missingId;
        }

        return new ActivityMomentCameraBinding((FrameLayout) rootView, imageView,
            fragmentFrameLayout);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
