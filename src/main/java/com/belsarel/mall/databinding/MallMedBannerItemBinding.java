/*
 * Binds the mall_med_banner_item layout, a LinearLayout root with a banner image, a FrameLayout
 * container and a view-more text, to typed fields. inflate creates the view and hands it to bind,
 * which finds all three children by ID before building the instance. Unlike its sibling bindings,
 * no field aliases the root; the root is reachable only through getRoot().
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class MallMedBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView medBannerImageView;

  @NonNull
  public final FrameLayout parentContainerLinearLayout;

  @NonNull
  public final TextView viewMoreTextView;

  private MallMedBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView medBannerImageView,
      @NonNull FrameLayout parentContainerLinearLayout, @NonNull TextView viewMoreTextView) {
    this.rootView = rootView;
    this.medBannerImageView = medBannerImageView;
    this.parentContainerLinearLayout = parentContainerLinearLayout;
    this.viewMoreTextView = viewMoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallMedBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallMedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done below on request, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.mall_med_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallMedBannerItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.medBannerImageView;
      ImageView medBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (medBannerImageView == null) {
        break missingId;
      }

      // The field is declared as a FrameLayout, so the view found under this ID must be a
      // FrameLayout.
      id = R.id.parentContainerLinearLayout;
      FrameLayout parentContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreTextView;
      TextView viewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a non-LinearLayout root
      // that still contains the children fails here with ClassCastException.
      return new MallMedBannerItemBinding((LinearLayout) rootView, medBannerImageView,
          parentContainerLinearLayout, viewMoreTextView);
    }
    // id is the first of the three IDs that was not found; e.g. if only the view-more text is
    // absent, the message names R.id.viewMoreTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
