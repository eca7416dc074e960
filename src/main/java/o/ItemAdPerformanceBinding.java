/*
 * Holds typed references to the views of an ad-performance card so callers can reach them without
 * repeated lookups. The static bind method is the only way to get an instance. It searches the
 * given root for sixteen child ids in a fixed order and calls the private constructor only if
 * every one is found. The first absent id ends the search and becomes a readable resource name in
 * a NullPointerException, so a layout lacking any required view fails at bind time rather than
 * later.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set once in the constructor, so a binding's views never change
 * after bind returns; binding another root means calling bind again.
 */
public final class ItemAdPerformanceBinding implements ViewBinding {
  /**
   * The view passed to bind, under which all sixteen children were found; getRoot returns it so
   * the caller can place the whole card in a parent.
   */
  private final View rootView;

  public final CardView adPerformanceParentCardView;

  public final TextView performanceHeaderTextView;

  public final LinearLayout performanceParentLinearLayout;

  public final TextView performanceViewDetailTextView;

  public final TextView totalEngagementHeaderTextView;

  public final ImageView totalEngagementImageView;

  public final LinearLayout totalEngagementLinearLayoutParent;

  public final TextView totalEngagementTextView;

  /**
   * Declared with the CircleImageView type, so the view at this id in the layout must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  public final CircleImageView totalGemSpentCountryBudgetImageView;

  public final TextView totalGemSpentHeaderTextView;

  public final LinearLayout totalGemSpentLinearLayoutParent;

  public final TextView totalGemSpentTextView;

  public final TextView totalViewsHeaderTextView;

  public final ImageView totalViewsImageView;

  public final LinearLayout totalViewsLinearLayoutParent;

  public final TextView totalViewsTextView;

  /**
   * Private so that bind, which null-checks each view first, is the sole caller; every field is
   * therefore non-null.
   */
  private ItemAdPerformanceBinding(View rootView,
      CardView adPerformanceParentCardView, TextView performanceHeaderTextView,
      LinearLayout performanceParentLinearLayout,
      TextView performanceViewDetailTextView,
      TextView totalEngagementHeaderTextView,
      ImageView totalEngagementImageView,
      LinearLayout totalEngagementLinearLayoutParent,
      TextView totalEngagementTextView,
      CircleImageView totalGemSpentCountryBudgetImageView,
      TextView totalGemSpentHeaderTextView,
      LinearLayout totalGemSpentLinearLayoutParent,
      TextView totalGemSpentTextView, TextView totalViewsHeaderTextView,
      ImageView totalViewsImageView,
      LinearLayout totalViewsLinearLayoutParent, TextView totalViewsTextView) {
    this.rootView = rootView;
    this.adPerformanceParentCardView = adPerformanceParentCardView;
    this.performanceHeaderTextView = performanceHeaderTextView;
    this.performanceParentLinearLayout = performanceParentLinearLayout;
    this.performanceViewDetailTextView = performanceViewDetailTextView;
    this.totalEngagementHeaderTextView = totalEngagementHeaderTextView;
    this.totalEngagementImageView = totalEngagementImageView;
    this.totalEngagementLinearLayoutParent = totalEngagementLinearLayoutParent;
    this.totalEngagementTextView = totalEngagementTextView;
    this.totalGemSpentCountryBudgetImageView = totalGemSpentCountryBudgetImageView;
    this.totalGemSpentHeaderTextView = totalGemSpentHeaderTextView;
    this.totalGemSpentLinearLayoutParent = totalGemSpentLinearLayoutParent;
    this.totalGemSpentTextView = totalGemSpentTextView;
    this.totalViewsHeaderTextView = totalViewsHeaderTextView;
    this.totalViewsImageView = totalViewsImageView;
    this.totalViewsLinearLayoutParent = totalViewsLinearLayoutParent;
    this.totalViewsTextView = totalViewsTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on an already inflated root and inflates nothing itself; it either returns a complete
   * binding or throws.
   */
  public static ItemAdPerformanceBinding bind(View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block acts as a forward jump: the success path returns from inside it, so the
    // code after the block runs only when some lookup broke out.
    missingId: {
      id = R.id.adPerformanceParentCardView;
      // findChildViewById returns null when no descendant of rootView carries this id; the result
      // is cast to the declared variable type on assignment.
      CardView adPerformanceParentCardView = ViewBindings.findChildViewById(rootView, id);
      if (adPerformanceParentCardView == null) {
        break missingId;
      }

      id = R.id.performanceHeaderTextView;
      TextView performanceHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (performanceHeaderTextView == null) {
        break missingId;
      }

      id = R.id.performanceParentLinearLayout;
      LinearLayout performanceParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (performanceParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.performanceViewDetailTextView;
      TextView performanceViewDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (performanceViewDetailTextView == null) {
        break missingId;
      }

      id = R.id.totalEngagementHeaderTextView;
      TextView totalEngagementHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalEngagementHeaderTextView == null) {
        break missingId;
      }

      id = R.id.totalEngagementImageView;
      ImageView totalEngagementImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalEngagementImageView == null) {
        break missingId;
      }

      id = R.id.totalEngagementLinearLayoutParent;
      LinearLayout totalEngagementLinearLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (totalEngagementLinearLayoutParent == null) {
        break missingId;
      }

      id = R.id.totalEngagementTextView;
      TextView totalEngagementTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalEngagementTextView == null) {
        break missingId;
      }

      id = R.id.totalGemSpentCountryBudgetImageView;
      CircleImageView totalGemSpentCountryBudgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalGemSpentCountryBudgetImageView == null) {
        break missingId;
      }

      id = R.id.totalGemSpentHeaderTextView;
      TextView totalGemSpentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalGemSpentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.totalGemSpentLinearLayoutParent;
      LinearLayout totalGemSpentLinearLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (totalGemSpentLinearLayoutParent == null) {
        break missingId;
      }

      id = R.id.totalGemSpentTextView;
      TextView totalGemSpentTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalGemSpentTextView == null) {
        break missingId;
      }

      id = R.id.totalViewsHeaderTextView;
      TextView totalViewsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalViewsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.totalViewsImageView;
      ImageView totalViewsImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalViewsImageView == null) {
        break missingId;
      }

      id = R.id.totalViewsLinearLayoutParent;
      LinearLayout totalViewsLinearLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (totalViewsLinearLayoutParent == null) {
        break missingId;
      }

      id = R.id.totalViewsTextView;
      TextView totalViewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalViewsTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; argument order must match the
      // constructor's parameters, since neighbouring views often share a type and a swap would
      // still compile.
      return new ItemAdPerformanceBinding(rootView, adPerformanceParentCardView,
          performanceHeaderTextView, performanceParentLinearLayout, performanceViewDetailTextView,
          totalEngagementHeaderTextView, totalEngagementImageView,
          totalEngagementLinearLayoutParent, totalEngagementTextView,
          totalGemSpentCountryBudgetImageView, totalGemSpentHeaderTextView,
          totalGemSpentLinearLayoutParent, totalGemSpentTextView, totalViewsHeaderTextView,
          totalViewsImageView, totalViewsLinearLayoutParent, totalViewsTextView);
    }
    // Turns the numeric id into its resource name in Android's package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException, so handlers for other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
