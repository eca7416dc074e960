/*
 * Gives typed access to the views of an address row: a LinearLayout root holding two images, an
 * email container and seven text views. The inflate overloads create the row and send it to bind,
 * which resolves all ten children in turn and builds the holder only after every one is found. Any
 * absent child stops bind with a NullPointerException whose message carries that child's resource
 * name. A layout edit that drops or renames an id therefore fails on the first bind instead of
 * later, when the view is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopItemAddressBinding implements ViewBinding {
  /**
   * The row passed to bind; getRoot returns it so the caller can place it in a view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEmailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvContactNum;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvRecipientName;

  /**
   * Private; only bind calls it, after all ten lookups have returned non-null views.
   */
  private LykashopItemAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContacts,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEmailParent,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName, @NonNull TextView tvContactNum,
      @NonNull TextView tvDefault, @NonNull TextView tvEdit, @NonNull TextView tvEmail,
      @NonNull TextView tvRecipientName) {
    this.rootView = rootView;
    this.ivContacts = ivContacts;
    this.ivDelete = ivDelete;
    this.llEmailParent = llEmailParent;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvContactNum = tvContactNum;
    this.tvDefault = tvDefault;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvRecipientName = tvRecipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.lykashop_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each view is searched for below the root only, and id is set first so that a break leaves it
    // pointing at the view that was not found. The first missing id in this order is the one
    // reported: with both tv_default and tv_email absent, the message names tv_default.
    missingId: {
      id = R.id.iv_contacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_email_parent;
      LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (llEmailParent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_contact_num;
      TextView tvContactNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNum == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException even
      // when all children were found.
      return new LykashopItemAddressBinding((LinearLayout) rootView, ivContacts, ivDelete,
          llEmailParent, tvAddress, tvAddressName, tvContactNum, tvDefault, tvEdit, tvEmail,
          tvRecipientName);
    }
    // Runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
