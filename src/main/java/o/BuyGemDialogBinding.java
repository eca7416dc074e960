/*
 * Binds an inflated view tree whose root is a RelativeLayout, finding nine required child views by
 * resource id and keeping them as final public fields. Instances come only from bind, because the
 * constructor is private, and bind either returns a binding with every child field set or throws.
 * The root is stored twice, as rootView and rootLayout, and getRoot and getRootLayout both return
 * that same object.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BuyGemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView buyGemImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout countryFrameLayout;

  @NonNull
  public final CircleImageView currentCountryImageView;

  @NonNull
  public final TextView earnedBottomTextView;

  @NonNull
  public final TextView earnedTitleTextView;

  @NonNull
  public final LinearLayout gemAmountLinearLayout;

  @NonNull
  public final TextView gemAmountTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores references only; the root cast and all null checks happen in bind, its only caller.
   */
  private BuyGemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView buyGemImageView,
      @NonNull ImageView closeImageView, @NonNull FrameLayout countryFrameLayout,
      @NonNull CircleImageView currentCountryImageView, @NonNull TextView earnedBottomTextView,
      @NonNull TextView earnedTitleTextView, @NonNull LinearLayout gemAmountLinearLayout,
      @NonNull TextView gemAmountTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.buyGemImageView = buyGemImageView;
    this.closeImageView = closeImageView;
    this.countryFrameLayout = countryFrameLayout;
    this.currentCountryImageView = currentCountryImageView;
    this.earnedBottomTextView = earnedBottomTextView;
    this.earnedTitleTextView = earnedTitleTextView;
    this.gemAmountLinearLayout = gemAmountLinearLayout;
    this.gemAmountTextView = gemAmountTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BuyGemDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left by break only when a lookup returns null; the success path returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.buyGemImageView;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // with this id but an unrelated class throws ClassCastException here instead of being
      // reported as missing.
      ImageView buyGemImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyGemImageView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.countryFrameLayout;
      FrameLayout countryFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryFrameLayout == null) {
        break missingId;
      }

      id = R.id.currentCountryImageView;
      // The view with this id must be a CircleImageView, not just any ImageView, or the assignment
      // cast fails.
      CircleImageView currentCountryImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryImageView == null) {
        break missingId;
      }

      id = R.id.earnedBottomTextView;
      TextView earnedBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (earnedBottomTextView == null) {
        break missingId;
      }

      id = R.id.earnedTitleTextView;
      TextView earnedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitleTextView == null) {
        break missingId;
      }

      id = R.id.gemAmountLinearLayout;
      LinearLayout gemAmountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemAmountLinearLayout == null) {
        break missingId;
      }

      id = R.id.gemAmountTextView;
      TextView gemAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (gemAmountTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it is the same object as rootLayout, so
      // both fields share one reference.
      return new BuyGemDialogBinding((RelativeLayout) rootView, rootLayout, buyGemImageView,
          closeImageView, countryFrameLayout, currentCountryImageView, earnedBottomTextView,
          earnedTitleTextView, gemAmountLinearLayout, gemAmountTextView, titleTextView);
    }
    // id still holds the last id tried, which is the missing one. For example, if closeImageView
    // is absent, buyGemImageView is found, id becomes R.id.closeImageView, the break fires, and
    // the message ends with that id's full resource name, of the form package:id/closeImageView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
