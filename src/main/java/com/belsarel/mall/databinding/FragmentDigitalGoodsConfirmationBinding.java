/*
 * Holds typed references to the views of the fragment_digital_goods_confirmation layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and callers holding an already
 * inflated tree can call bind directly. bind looks up all sixteen child views by ID and only then
 * calls the private constructor. Every reference is final and assigned once, so an instance stays
 * tied to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field maps one layout ID to its view, and none is null on a constructed instance,
 * because bind refuses to construct until every lookup succeeds.
 */
public final class FragmentDigitalGoodsConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView amountFlagImageView;

  @NonNull
  public final TextView btnShopAgain;

  @NonNull
  public final CardView cvLogoParent;

  @NonNull
  public final CircleImageView gemBalanceFlagImageView;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvFirstMessage;

  @NonNull
  public final TextView tvGemBalance;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSecondMessage;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and checks nothing.
   */
  private FragmentDigitalGoodsConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull TextView btnShopAgain,
      @NonNull CardView cvLogoParent, @NonNull CircleImageView gemBalanceFlagImageView,
      @NonNull FrameLayout gemFrameLayout, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView3,
      @NonNull TextView tvFirstMessage, @NonNull TextView tvGemBalance, @NonNull TextView tvPrice,
      @NonNull TextView tvProductCode, @NonNull TextView tvProductName,
      @NonNull TextView tvSecondMessage, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.btnShopAgain = btnShopAgain;
    this.cvLogoParent = cvLogoParent;
    this.gemBalanceFlagImageView = gemBalanceFlagImageView;
    this.gemFrameLayout = gemFrameLayout;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.linearLayout2 = linearLayout2;
    this.textView3 = textView3;
    this.tvFirstMessage = tvFirstMessage;
    this.tvGemBalance = tvGemBalance;
    this.tvPrice = tvPrice;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvSecondMessage = tvSecondMessage;
    this.tvViewMore = tvViewMore;
  }

  /**
   * Returns the view that bind cast from its argument, which is the top of the inflated layout
   * rather than one of the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is built with no parent, so its root gets
   * no layout params from a container and is left detached.
   */
  @NonNull
  public static FragmentDigitalGoodsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalGoodsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent's type without adding it. Attachment happens separately below, so
    // bind always receives the layout's own root and not the parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_digital_goods_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalGoodsConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that failed, so the
    // code after the block can name it. Lookups run in field order, so when several views are
    // missing only the first is reported; if both tv_price and tv_view_more are absent, the error
    // names tv_price.
    missingId: {
      id = R.id.amountFlagImageView;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type
      // on assignment. A view with this ID but another class therefore fails with
      // ClassCastException rather than returning null.
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      id = R.id.btn_shop_again;
      TextView btnShopAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnShopAgain == null) {
        break missingId;
      }

      id = R.id.cv_logo_parent;
      CardView cvLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvLogoParent == null) {
        break missingId;
      }

      id = R.id.gemBalanceFlagImageView;
      CircleImageView gemBalanceFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceFlagImageView == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_first_message;
      TextView tvFirstMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstMessage == null) {
        break missingId;
      }

      id = R.id.tv_gem_balance;
      TextView tvGemBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGemBalance == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_second_message;
      TextView tvSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondMessage == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeeded; the cast requires the inflated root itself
      // to be a LinearLayout.
      return new FragmentDigitalGoodsConfirmationBinding((LinearLayout) rootView,
          amountFlagImageView, btnShopAgain, cvLogoParent, gemBalanceFlagImageView, gemFrameLayout,
          ivClose, ivLogo, linearLayout2, textView3, tvFirstMessage, tvGemBalance, tvPrice,
          tvProductCode, tvProductName, tvSecondMessage, tvViewMore);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
