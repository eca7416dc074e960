/*
 * Binds a list row whose root FrameLayout holds a round flag image and five text views. inflate
 * builds the row from topup_load_list_item without attaching it during inflation, then adds it to
 * the container if asked, and hands it to bind. bind resolves every child before the private
 * constructor runs. The root is exposed twice, through getRoot and as llLoadItemParent, and both
 * refer to the same object.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopupLoadListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView amountFlagImageView;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final FrameLayout llLoadItemParent;

  @NonNull
  public final TextView tvGemPrice;

  @NonNull
  public final TextView tvLoadCode;

  @NonNull
  public final TextView tvLoadDesc;

  @NonNull
  public final TextView tvLoadDetails;

  @NonNull
  public final TextView tvNotAvailable;

  private TopupLoadListItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull FrameLayout llLoadItemParent,
      @NonNull TextView tvGemPrice, @NonNull TextView tvLoadCode, @NonNull TextView tvLoadDesc,
      @NonNull TextView tvLoadDetails, @NonNull TextView tvNotAvailable) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.llLoadItemParent = llLoadItemParent;
    this.tvGemPrice = tvGemPrice;
    this.tvLoadCode = tvLoadCode;
    this.tvLoadDesc = tvLoadDesc;
    this.tvLoadDetails = tvLoadDetails;
    this.tvNotAvailable = tvNotAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupLoadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupLoadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the FrameLayout row that bind casts;
    // attaching is done below.
    View root = inflater.inflate(R.layout.topup_load_list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupLoadListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.amountFlagImageView;
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      // No lookup here, because the root itself is this view. The cast runs after the flag image
      // check. A non-FrameLayout root that has the image fails here with ClassCastException, while
      // one that lacks the image fails earlier with the missing-ID message.
      FrameLayout llLoadItemParent = (FrameLayout) rootView;

      id = R.id.tv_gem_price;
      TextView tvGemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGemPrice == null) {
        break missingId;
      }

      id = R.id.tv_load_code;
      TextView tvLoadCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadCode == null) {
        break missingId;
      }

      id = R.id.tv_load_desc;
      TextView tvLoadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDesc == null) {
        break missingId;
      }

      id = R.id.tv_load_details;
      TextView tvLoadDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDetails == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      TextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      // Casts the root again for the rootView field, so both fields hold the same reference.
      return new TopupLoadListItemBinding((FrameLayout) rootView, amountFlagImageView,
          llLoadItemParent, tvGemPrice, tvLoadCode, tvLoadDesc, tvLoadDetails, tvNotAvailable);
    }
    // For example, a row lacking tv_not_available passes the first five checks and breaks with id
    // set to that resource, so the message ends in id/tv_not_available.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
