/*
 * Ties the static-field entry layout to typed references for a logo card, a phone-number input
 * with a contacts icon and an error label, name labels, and a RecyclerView of static fields.
 * Construction goes inflate, then bind, then the private constructor, with bind checking all nine
 * child views first. A missing child stops construction with a NullPointerException naming its
 * resource id. No state is held other than the captured view references.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * getRoot returns a LinearLayout, and every public field is non-null because bind refuses to
 * construct the object if any lookup fails.
 */
public final class FragmentGamingPinsStaticFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvLogoParent;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llNumberParent;

  @NonNull
  public final RecyclerView rvStaticFields;

  @NonNull
  public final TextView tvInitialName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberErrorMessage;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentGamingPinsStaticFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvLogoParent, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivContacts, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llNumberParent, @NonNull RecyclerView rvStaticFields,
      @NonNull TextView tvInitialName, @NonNull TextView tvName,
      @NonNull TextView tvNumberErrorMessage) {
    this.rootView = rootView;
    this.cvLogoParent = cvLogoParent;
    this.etPhoneNumber = etPhoneNumber;
    this.ivContacts = ivContacts;
    this.ivLogo = ivLogo;
    this.llNumberParent = llNumberParent;
    this.rvStaticFields = rvStaticFields;
    this.tvInitialName = tvInitialName;
    this.tvName = tvName;
    this.tvNumberErrorMessage = tvNumberErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamingPinsStaticFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved and it carries no
    // layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamingPinsStaticFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; it is then attached by hand when
    // attachToParent is true, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gaming_pins_static_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamingPinsStaticFieldBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block with id set to the failed lookup, skipping the return and reaching
    // the throw.
    missingId: {
      id = R.id.cv_logo_parent;
      CardView cvLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvLogoParent == null) {
        break missingId;
      }

      // The lookup also fixes the type: a view under et_phone_number that is not an EditText
      // causes ClassCastException here instead of the missing-view error.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_number_parent;
      LinearLayout llNumberParent = ViewBindings.findChildViewById(rootView, id);
      if (llNumberParent == null) {
        break missingId;
      }

      id = R.id.rv_static_fields;
      RecyclerView rvStaticFields = ViewBindings.findChildViewById(rootView, id);
      if (rvStaticFields == null) {
        break missingId;
      }

      id = R.id.tv_initial_name;
      TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number_error_message;
      TextView tvNumberErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberErrorMessage == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException even after all nine children were found.
      return new FragmentGamingPinsStaticFieldBinding((LinearLayout) rootView, cvLogoParent,
          etPhoneNumber, ivContacts, ivLogo, llNumberParent, rvStaticFields, tvInitialName, tvName,
          tvNumberErrorMessage);
    }
    // For example, a missing tv_name produces "Missing required view with ID:
    // com.belsarel.mall:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
