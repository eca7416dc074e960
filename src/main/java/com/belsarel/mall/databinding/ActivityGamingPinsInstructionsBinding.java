/*
 * Inflates or wraps the activity_gaming_pins_instructions layout and holds references to three
 * ImageViews, a toolbar and two TextViews. The inflate overloads funnel into bind, which is the
 * only route to the private constructor. bind resolves the six children in order, and the first
 * one it cannot find makes it throw NullPointerException with that view's resource name. getRoot
 * returns the ConstraintLayout root.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityGamingPinsInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInstructionImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  private ActivityGamingPinsInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivInstructionImage, @NonNull ImageView ivSave,
      @NonNull Toolbar toolbar, @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInstructionImage = ivInstructionImage;
    this.ivSave = ivSave;
    this.toolbar = toolbar;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamingPinsInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamingPinsInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gaming_pins_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamingPinsInstructionsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the missing view can be reported.
    int id;
    // Six lookups run in the order iv_back, iv_instruction_image, iv_save, toolbar, tv_link,
    // tv_title. Each one sets id before searching, so at a break id names the missing view. For
    // example, a layout lacking iv_save fails with R.id.iv_save, even if tv_link is also absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_instruction_image;
      ImageView ivInstructionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so a toolbar id shared with other
      // layouts still resolves to this layout's own toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityGamingPinsInstructionsBinding((ConstraintLayout) rootView, ivBack,
          ivInstructionImage, ivSave, toolbar, tvLink, tvTitle);
    }
    // Converts the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
