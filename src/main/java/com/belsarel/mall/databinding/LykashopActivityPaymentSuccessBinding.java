/*
 * Binds the payment-success screen's layout to typed fields, so callers reach its nine child views
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or hand an already inflated root to bind directly. bind
 * resolves each required id in a fixed order and builds an instance only when all of them are
 * found; otherwise it throws, so a returned binding never holds a null view. Every field is final
 * and set once in the private constructor.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LykashopActivityPaymentSuccessBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot returns it as the LinearLayout that the cast in bind
   * required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView amountFlagImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final CircleImageView gemBalanceImageView;

  @NonNull
  public final LinearLayout gemBalanceLinearLayout;

  @NonNull
  public final TextView gemBalanceTextView;

  @NonNull
  public final ProgressBar gemProgressBar;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView shopAgainTextView;

  @NonNull
  public final TextView viewMoreTextView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private LykashopActivityPaymentSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView amountFlagImageView, @NonNull ImageView closeImageView,
      @NonNull CircleImageView gemBalanceImageView, @NonNull LinearLayout gemBalanceLinearLayout,
      @NonNull TextView gemBalanceTextView, @NonNull ProgressBar gemProgressBar,
      @NonNull TextView priceTextView, @NonNull TextView shopAgainTextView,
      @NonNull TextView viewMoreTextView) {
    this.rootView = rootView;
    this.amountFlagImageView = amountFlagImageView;
    this.closeImageView = closeImageView;
    this.gemBalanceImageView = gemBalanceImageView;
    this.gemBalanceLinearLayout = gemBalanceLinearLayout;
    this.gemBalanceTextView = gemBalanceTextView;
    this.gemProgressBar = gemProgressBar;
    this.priceTextView = priceTextView;
    this.shopAgainTextView = shopAgainTextView;
    this.viewMoreTextView = viewMoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated on its own and the three-argument
   * overload never touches parent.
   */
  @NonNull
  public static LykashopActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is forced not to attach, so inflate returns the layout's own root rather than
    // parent, and bind always receives that root. Attaching is done by hand below; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.lykashop_activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the message below can name it.
    int id;
    missingId: {
      id = R.id.amountFlagImageView;
      CircleImageView amountFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (amountFlagImageView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.gemBalanceImageView;
      CircleImageView gemBalanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceImageView == null) {
        break missingId;
      }

      id = R.id.gemBalanceLinearLayout;
      LinearLayout gemBalanceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceLinearLayout == null) {
        break missingId;
      }

      id = R.id.gemBalanceTextView;
      TextView gemBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gemBalanceTextView == null) {
        break missingId;
      }

      id = R.id.gemProgressBar;
      ProgressBar gemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gemProgressBar == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.shopAgainTextView;
      TextView shopAgainTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopAgainTextView == null) {
        break missingId;
      }

      id = R.id.viewMoreTextView;
      TextView viewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's top element is
      // a LinearLayout; any other root type fails here with ClassCastException.
      return new LykashopActivityPaymentSuccessBinding((LinearLayout) rootView,
          amountFlagImageView, closeImageView, gemBalanceImageView, gemBalanceLinearLayout,
          gemBalanceTextView, gemProgressBar, priceTextView, shopAgainTextView, viewMoreTextView);
    }
    // Example: if the first three lookups succeed and gemBalanceLinearLayout is absent, id is
    // R.id.gemBalanceLinearLayout and the exception names that view; the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
