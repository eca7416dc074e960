package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.R;
import com.belsarel.core_lib.widget.TapHoldUpButton;
import com.belsarel.lib.widget.CircleProgressBar;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binding for the normal moment camera's layout (R.layout.fragment_moment_default_camera), with the views
 * MomentDefaultCameraFragment binds.
 */
public final class MomentCameraBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CameraView cameraView;

    public final TapHoldUpButton captureButton;

    public final ImageView firstThumbnail;

    public final ImageView flashIcon;

    public final FrameLayout galleryContainer;

    public final CircleProgressBar progressBar;

    public final ImageView secondThumbnail;

    public final ImageView switchCameraButton;

    private MomentCameraBinding(FrameLayout rootView, CameraView cameraView, TapHoldUpButton captureButton,
        ImageView firstThumbnail, ImageView flashIcon, FrameLayout galleryContainer, CircleProgressBar progressBar,
        ImageView secondThumbnail, ImageView switchCameraButton) {
      this.rootView = rootView;
      this.cameraView = cameraView;
      this.captureButton = captureButton;
      this.firstThumbnail = firstThumbnail;
      this.flashIcon = flashIcon;
      this.galleryContainer = galleryContainer;
      this.progressBar = progressBar;
      this.secondThumbnail = secondThumbnail;
      this.switchCameraButton = switchCameraButton;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    public static MomentCameraBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.cameraView;
        CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
          break missingId;
        }
        id = R.id.captureButton;
        TapHoldUpButton captureButton = ViewBindings.findChildViewById(rootView, id);
        if (captureButton == null) {
          break missingId;
        }
        id = R.id.firstThumbnail;
        ImageView firstThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (firstThumbnail == null) {
          break missingId;
        }
        id = R.id.flashIcon;
        ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
        if (flashIcon == null) {
          break missingId;
        }
        id = R.id.galleryContainer;
        FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
        if (galleryContainer == null) {
          break missingId;
        }
        id = R.id.progressBar;
        CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }
        id = R.id.secondThumbnail;
        ImageView secondThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (secondThumbnail == null) {
          break missingId;
        }
        id = R.id.switchCameraButton;
        ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
        if (switchCameraButton == null) {
          break missingId;
        }
        return new MomentCameraBinding((FrameLayout) rootView, cameraView, captureButton, firstThumbnail, flashIcon,
            galleryContainer, progressBar, secondThumbnail, switchCameraButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
