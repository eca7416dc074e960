package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * A view binding for the XML layout file lykashop_review_photos_item.xml.
 */
public final class LykashopReviewPhotosItemBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a FrameLayout.
   */
  private final FrameLayout rootView;

  /**
   * The ImageView view bound to ivPhoto.
   */
  public final ImageView ivPhoto;

  /**
   * The ImageView view bound to ivRemovePhoto.
   */
  public final ImageView ivRemovePhoto;

  /**
   * The TextView view bound to tvImageNum.
   */
  public final TextView tvImageNum;

  /**
   * The ImageView view bound to viewOverlay.
   */
  public final ImageView viewOverlay;

  /**
   * Only bind calls this, after all four children have been found, so none of the fields is null.
   */
  private LykashopReviewPhotosItemBinding(FrameLayout rootView, ImageView ivPhoto,
      ImageView ivRemovePhoto, TextView tvImageNum, ImageView viewOverlay) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivRemovePhoto = ivRemovePhoto;
    this.tvImageNum = tvImageNum;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopReviewPhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView. Inflation never attaches itself,
   * so bind receives this layout's root.
   */
  @NonNull
  public static LykashopReviewPhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_review_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, and the first missing one is reported by name in a
   * NullPointerException. The root must be a FrameLayout, or the cast in the return throws.
   */
  @NonNull
  public static LykashopReviewPhotosItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break keeps id at the lookup that failed, and the code after the block uses it for the
    // error report.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_remove_photo;
      ImageView ivRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePhoto == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNum == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      ImageView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a FrameLayout.
      return new LykashopReviewPhotosItemBinding((FrameLayout) rootView, ivPhoto, ivRemovePhoto,
          tvImageNum, viewOverlay);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
