/*
 * Binds the gaming pin services item, whose root is a card, to typed fields for a logo image, a
 * shimmer container and an initial-name text. inflate passes the inflated root to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first missing one. The
 * root card is also exposed as its own field.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belsarel.mall.R;

public final class LykashopItemGamingPinServicesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBillsLogo;

  /**
   * Same object as the root card, because bind reuses the root instead of looking up an id.
   */
  @NonNull
  public final CardView rlGamePinParent;

  @NonNull
  public final ShimmerFrameLayout sfContainer;

  @NonNull
  public final TextView tvInitialName;

  private LykashopItemGamingPinServicesBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBillsLogo, @NonNull CardView rlGamePinParent,
      @NonNull ShimmerFrameLayout sfContainer, @NonNull TextView tvInitialName) {
    this.rootView = rootView;
    this.ivBillsLogo = ivBillsLogo;
    this.rlGamePinParent = rlGamePinParent;
    this.sfContainer = sfContainer;
    this.tvInitialName = tvInitialName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopItemGamingPinServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the view to the parent only when attachToParent is true; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static LykashopItemGamingPinServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_item_gaming_pin_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in field order, iv_bills_logo, sf_container and then tv_initial_name, so if
   * the logo is missing it is reported even when others are absent too.
   */
  @NonNull
  public static LykashopItemGamingPinServicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_bills_logo;
      ImageView ivBillsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBillsLogo == null) {
        break missingId;
      }

      // No lookup, so this step cannot fail; a root that is not a CardView throws a
      // ClassCastException here.
      CardView rlGamePinParent = (CardView) rootView;

      id = R.id.sf_container;
      ShimmerFrameLayout sfContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfContainer == null) {
        break missingId;
      }

      id = R.id.tv_initial_name;
      TextView tvInitialName = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialName == null) {
        break missingId;
      }

      return new LykashopItemGamingPinServicesBinding((CardView) rootView, ivBillsLogo,
          rlGamePinParent, sfContainer, tvInitialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
