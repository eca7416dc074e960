/*
 * Gives typed access to the views of a screen layout whose root is a LinearLayout: a toolbar with
 * its title text, a flag image, a prefix text, a prefix LinearLayout, a phone text and a save
 * text. The static bind looks up every child by resource id under the given root and builds an
 * instance only when all seven are found. Otherwise it throws and returns nothing partial. getRoot
 * then hands back that root, so callers bind once and read the public fields directly.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

public final class PhonePrefixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final ImageView prefixFlagImageView;

  @NonNull
  public final LinearLayout prefixLinearLayout;

  @NonNull
  public final TextView prefixTextView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private PhonePrefixBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneTextView,
      @NonNull ImageView prefixFlagImageView, @NonNull LinearLayout prefixLinearLayout,
      @NonNull TextView prefixTextView, @NonNull TextView saveTextView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.phoneTextView = phoneTextView;
    this.prefixFlagImageView = prefixFlagImageView;
    this.prefixLinearLayout = prefixLinearLayout;
    this.prefixTextView = prefixTextView;
    this.saveTextView = saveTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonePrefixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to that lookup's id. For example, if the toolbar is absent, id
    // is R.id.toolbar and the five views already found are dropped.
    missingId: {
      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.prefixFlagImageView;
      ImageView prefixFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (prefixFlagImageView == null) {
        break missingId;
      }

      id = R.id.prefixLinearLayout;
      LinearLayout prefixLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixLinearLayout == null) {
        break missingId;
      }

      id = R.id.prefixTextView;
      TextView prefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (prefixTextView == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a LinearLayout, even if
      // every child was found.
      return new PhonePrefixBinding((LinearLayout) rootView, phoneTextView, prefixFlagImageView,
          prefixLinearLayout, prefixTextView, saveTextView, toolbar, toolbarTitleTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
