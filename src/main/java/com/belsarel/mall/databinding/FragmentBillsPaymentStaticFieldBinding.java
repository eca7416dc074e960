/*
 * Binds the fragment_bills_payment_static_field layout, whose root is a LinearLayout, to five
 * required child views. inflate creates the tree and calls bind. bind finds each child by id and
 * builds the binding only when all five are present, and otherwise throws with the name of the
 * first one missing.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

/**
 * Exposes the biller header views and the RecyclerView as final public fields; the root is reached
 * only through getRoot.
 */
public final class FragmentBillsPaymentStaticFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvLogoParent;

  @NonNull
  public final ImageView ivBillerLogo;

  @NonNull
  public final RecyclerView rvStaticFields;

  @NonNull
  public final TextView tvBillerName;

  @NonNull
  public final TextView tvInitialName;

  private FragmentBillsPaymentStaticFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvLogoParent, @NonNull ImageView ivBillerLogo,
      @NonNull RecyclerView rvStaticFields, @NonNull TextView tvBillerName,
      @NonNull TextView tvInitialName) {
    this.rootView = rootView;
    this.cvLogoParent = cvLogoParent;
    this.ivBillerLogo = ivBillerLogo;
    this.rvStaticFields = rvStaticFields;
    this.tvBillerName = tvBillerName;
    this.tvInitialName = tvInitialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillsPaymentStaticFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced in addView.
   */
  @NonNull
  public static FragmentBillsPaymentStaticFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_bills_payment_static_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillsPaymentStaticFieldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below; passing all five checks reaches
    // the return and skips the throw.
    missingId: {
      id = R.id.cv_logo_parent;
      CardView cvLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvLogoParent == null) {
        break missingId;
      }

      id = R.id.iv_biller_logo;
      ImageView ivBillerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBillerLogo == null) {
        break missingId;
      }

      // The RecyclerView is found like any other view; setting its adapter and layout manager is
      // left to the caller.
      id = R.id.rv_static_fields;
      RecyclerView rvStaticFields = ViewBindings.findChildViewById(rootView, id);
      if (rvStaticFields == null) {
        break missingId;
      }

      id = R.id.tv_biller_name;
      TextView tvBillerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerName == null) {
        break missingId;
      }

      id = R.id.tv_initial_name;
      TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentBillsPaymentStaticFieldBinding((LinearLayout) rootView, cvLogoParent,
          ivBillerLogo, rvStaticFields, tvBillerName, tvInitialName);
    }
    // id still holds the lookup that failed. For example, a missing tv_biller_name gives its
    // resource name, because the three earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
