/*
 * Binds the mall_photo_viewer_activity layout, a ConstraintLayout root, to typed fields for a back
 * image, a toolbar, a FixedViewPager and the PageIndicatorView under it. inflate creates the view
 * and hands it to bind, which resolves all four children by ID before building the instance;
 * getRoot() returns the root ConstraintLayout.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;
import com.belsarel.core_lib.ui.photoviewer.FixedViewPager;
import com.belsarel.mall.R;

public final class MallPhotoViewerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FixedViewPager vpMedia;

  private MallPhotoViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull PageIndicatorView pagerIndicator,
      @NonNull Toolbar toolbar, @NonNull FixedViewPager vpMedia) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pagerIndicator = pagerIndicator;
    this.toolbar = toolbar;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPhotoViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPhotoViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; with attachToParent true the
    // root is added to it below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.mall_photo_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPhotoViewerActivityBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Checked in the order iv_back, pager_indicator, toolbar, vp_media; the first absent one stops
    // the block, so later children are not inspected.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      PageIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_media;
      FixedViewPager vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // The root cast comes last, after all four children were found, so a non-ConstraintLayout
      // root throws ClassCastException here rather than the missing-ID error.
      return new MallPhotoViewerActivityBinding((ConstraintLayout) rootView, ivBack, pagerIndicator,
          toolbar, vpMedia);
    }
    // id is the ID whose lookup failed; e.g. a layout without a toolbar gives a message naming
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
