/*
 * Binds an already inflated view tree for an ad credits summary into typed fields, one per
 * required child view, so callers reach widgets without calling findViewById themselves. bind is
 * the only way in. It looks up each id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Otherwise it passes every view to the private
 * constructor. The root must be a FrameLayout and is stored twice: privately for getRoot and
 * getRootLayout, and publicly in rootLayoutAlias. No inflate method is offered, so the layout must
 * be inflated elsewhere.
 */
package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdCreditsBinding implements ViewBinding {
  /**
   * Root passed to bind after the cast to FrameLayout; getRoot and getRootLayout both return it,
   * so the ViewBinding contract hands out this same view.
   */
  private final FrameLayout rootLayout;

  /**
   * Each public field below is final and assigned once in the constructor, holding the child found
   * under the matching R.id in bind; none can be null, since bind throws before construction if
   * any lookup fails.
   */
  public final LinearLayout adCreditsParentLayout;

  public final TextView adCreditsText;

  public final TextView addBudgetHeaderText;

  public final CircleImageView additionalBudgetCountryImage;

  public final TextView additionalBudgetHeaderText;

  public final LinearLayout additionalBudgetParentLayout;

  public final TextView additionalBudgetText;

  /**
   * Same object as the private root: bind passes the cast rootView both as the first constructor
   * argument and as the rootLayout argument, so this is an alias, not a child view.
   */
  public final FrameLayout rootLayoutAlias;

  public final ImageView closeImage;

  public final TextView dateText;

  public final TextView estimatedEngagementHeaderText;

  public final TextView estimatedEngagementText;

  /**
   * The gems fields and gemsLine are looked up by ids that begin with lykaGems, so searching the
   * layout by field name will not find their entries.
   */
  public final CircleImageView gemsCountryImage;

  public final TextView gemsHeaderText;

  public final View gemsLine;

  public final LinearLayout gemsParentLayout;

  public final TextView gemsText;

  public final TextView topUpHeaderText;

  public final TextView totalBudgetHeaderText;

  public final CircleImageView totalCountryImage;

  public final TextView totalHeaderText;

  public final LinearLayout totalParentLayout;

  public final TextView totalText;

  /**
   * Private so only bind can build an instance; it stores its arguments without checks, relying on
   * bind to have rejected every null first. Argument order must match the call in bind, since
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private AdCreditsBinding(FrameLayout rootView,
      LinearLayout adCreditsParentLayout, TextView adCreditsText,
      TextView addBudgetHeaderText, CircleImageView additionalBudgetCountryImage,
      TextView additionalBudgetHeaderText,
      LinearLayout additionalBudgetParentLayout, TextView additionalBudgetText,
      FrameLayout rootLayout, ImageView closeImage, TextView dateText,
      TextView estimatedEngagementHeaderText, TextView estimatedEngagementText,
      CircleImageView gemsCountryImage, TextView gemsHeaderText,
      View gemsLine, LinearLayout gemsParentLayout,
      TextView gemsText, TextView topUpHeaderText,
      TextView totalBudgetHeaderText, CircleImageView totalCountryImage,
      TextView totalHeaderText, LinearLayout totalParentLayout,
      TextView totalText) {
    this.rootLayout = rootView;
    this.adCreditsParentLayout = adCreditsParentLayout;
    this.adCreditsText = adCreditsText;
    this.addBudgetHeaderText = addBudgetHeaderText;
    this.additionalBudgetCountryImage = additionalBudgetCountryImage;
    this.additionalBudgetHeaderText = additionalBudgetHeaderText;
    this.additionalBudgetParentLayout = additionalBudgetParentLayout;
    this.additionalBudgetText = additionalBudgetText;
    this.rootLayoutAlias = rootLayout;
    this.closeImage = closeImage;
    this.dateText = dateText;
    this.estimatedEngagementHeaderText = estimatedEngagementHeaderText;
    this.estimatedEngagementText = estimatedEngagementText;
    this.gemsCountryImage = gemsCountryImage;
    this.gemsHeaderText = gemsHeaderText;
    this.gemsLine = gemsLine;
    this.gemsParentLayout = gemsParentLayout;
    this.gemsText = gemsText;
    this.topUpHeaderText = topUpHeaderText;
    this.totalBudgetHeaderText = totalBudgetHeaderText;
    this.totalCountryImage = totalCountryImage;
    this.totalHeaderText = totalHeaderText;
    this.totalParentLayout = totalParentLayout;
    this.totalText = totalText;
  }

  @Override
  public View getRoot() {
    // Delegates to getRootLayout so the interface's View result and the typed FrameLayout getter
    // are always the same object.
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Takes a view that is already inflated. ViewBindings.findChildViewById searches its descendants
   * for each id and yields null when nothing matches. The generic result is cast to the declared
   * type on assignment, so a view of the wrong class throws ClassCastException instead of being
   * reported as missing.
   */
  public static AdCreditsBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; if, say, both closeImageView and totalTextView are absent, only
      // closeImageView is reported, because the break leaves before the later lookups run.
      id = R.id.adCreditsParentLinearLayout;
      LinearLayout adCreditsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adCreditsParentLayout == null) {
        break missingId;
      }

      id = R.id.adCreditsTextView;
      TextView adCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (adCreditsText == null) {
        break missingId;
      }

      id = R.id.addBudgetHeaderTextView;
      TextView addBudgetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (addBudgetHeaderText == null) {
        break missingId;
      }

      id = R.id.additionalBudgetCountryImageView;
      CircleImageView additionalBudgetCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (additionalBudgetCountryImage == null) {
        break missingId;
      }

      id = R.id.additionalBudgetHeaderTextView;
      TextView additionalBudgetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (additionalBudgetHeaderText == null) {
        break missingId;
      }

      id = R.id.additionalBudgetParentLinearLayout;
      LinearLayout additionalBudgetParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalBudgetParentLayout == null) {
        break missingId;
      }

      id = R.id.additionalBudgetTextView;
      TextView additionalBudgetText = ViewBindings.findChildViewById(rootView, id);
      if (additionalBudgetText == null) {
        break missingId;
      }

      // The cast runs only after the first seven lookups succeed. A non-FrameLayout root that
      // lacks one of those views reports the missing id, while one that has them all fails here
      // with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.closeImageView;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.estimatedEngagementHeaderTextView;
      TextView estimatedEngagementHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedEngagementHeaderText == null) {
        break missingId;
      }

      id = R.id.estimatedEngagementTextView;
      TextView estimatedEngagementText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedEngagementText == null) {
        break missingId;
      }

      id = R.id.lykaGemsCountryImageView;
      CircleImageView gemsCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (gemsCountryImage == null) {
        break missingId;
      }

      id = R.id.lykaGemsHeaderTextView;
      TextView gemsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (gemsHeaderText == null) {
        break missingId;
      }

      id = R.id.lykaGemsLineView;
      View gemsLine = ViewBindings.findChildViewById(rootView, id);
      if (gemsLine == null) {
        break missingId;
      }

      id = R.id.lykaGemsParentLinearLayout;
      LinearLayout gemsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsParentLayout == null) {
        break missingId;
      }

      id = R.id.lykaGemsTextView;
      TextView gemsText = ViewBindings.findChildViewById(rootView, id);
      if (gemsText == null) {
        break missingId;
      }

      id = R.id.topUpHeaderTextView;
      TextView topUpHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (topUpHeaderText == null) {
        break missingId;
      }

      id = R.id.totalBudgetHeaderTextView;
      TextView totalBudgetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (totalBudgetHeaderText == null) {
        break missingId;
      }

      id = R.id.totalCountryImageView;
      CircleImageView totalCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (totalCountryImage == null) {
        break missingId;
      }

      id = R.id.totalHeaderTextView;
      TextView totalHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (totalHeaderText == null) {
        break missingId;
      }

      id = R.id.totalParentLinearLayout;
      LinearLayout totalParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalParentLayout == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; rootView is cast again, giving the
      // same reference as rootLayout.
      return new AdCreditsBinding((FrameLayout) rootView, adCreditsParentLayout, adCreditsText,
          addBudgetHeaderText, additionalBudgetCountryImage, additionalBudgetHeaderText,
          additionalBudgetParentLayout, additionalBudgetText, rootLayout, closeImage, dateText,
          estimatedEngagementHeaderText, estimatedEngagementText, gemsCountryImage,
          gemsHeaderText, gemsLine, gemsParentLayout, gemsText, topUpHeaderText,
          totalBudgetHeaderText, totalCountryImage, totalHeaderText, totalParentLayout, totalText);
    }
    // Reached only through a break, when id still holds the failing lookup's id; getResourceName
    // expands it to the full package:id/entry name, so a missing date view gives a message ending
    // in id/dateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
