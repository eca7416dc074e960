package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * A view binding for the XML layout file lykashop_remarks_item.xml.
 */
public final class LykashopRemarksItemBinding implements ViewBinding {
  /**
   * The root view for this layout, which is a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The ImageView view bound to ivSelected.
   */
  public final ImageView ivSelected;

  /**
   * The TextView view bound to tvRemarks.
   */
  public final TextView tvRemarks;

  /**
   * Only bind calls this, after both children have been found.
   */
  private LykashopRemarksItemBinding(LinearLayout rootView, ImageView ivSelected,
      TextView tvRemarks) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopRemarksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflation itself never attaches, so bind
   * always receives this layout's own root.
   */
  @NonNull
  public static LykashopRemarksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_remarks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing ID if iv_selected or tv_remarks is absent. A
   * root that is not a LinearLayout fails at the cast instead.
   */
  @NonNull
  public static LykashopRemarksItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      return new LykashopRemarksItemBinding((LinearLayout) rootView, ivSelected, tvRemarks);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
