/*
 * Gives typed access to the views of a rankings screen layout: bind walks a fixed list of 31 child
 * ids, resolving each under the given root, and either builds the binding with all of them or
 * throws for the first id it cannot find. Two ids lead to included layouts, which are handed to
 * their own binding classes' bind methods before the outer binding is built. The private
 * constructor only stores what bind found, so bind is the only way to get an instance, and getRoot
 * and getRootView return the same root object.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RankingsBinding implements ViewBinding {
  /**
   * The root is never looked up by id; bind casts the view it is given and stores it here.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView bannerImageView;

  public final CoordinatorLayout coordinatorLayout;

  public final CircleImageView currentCountryImageView;

  public final TextView daysHoursColonTextView;

  public final TextView daysTextView;

  /**
   * Holds a nested binding, not a view, because this id points at an included layout whose
   * children ErrorItemBinding resolves itself.
   */
  public final ErrorItemBinding errorItemView;

  public final FrameLayout footerFrameLayout;

  public final FrameLayout gemFrameLayout;

  public final ImageView historyImageView;

  public final TextView hoursMinutesColonTextView;

  public final TextView hoursTextView;

  public final TextView listTitleRankTextView;

  /**
   * Nested binding for the second included layout, built from its root by LoadingItemBinding.bind
   * during the outer lookup.
   */
  public final LoadingItemBinding loadingItemView;

  public final TextView minutesSecondsColonTextView;

  public final TextView minutesTextView;

  public final TextView nextEventHeaderTextView;

  public final LinearLayout nextEventLinearLayout;

  public final TextView nextEventTextView;

  /**
   * Typed as plain View, so any kind of view carrying this id is accepted.
   */
  public final View profileDividerView;

  public final RecyclerView rankingsRecyclerView;

  public final TextView secondsTextView;

  public final TextView titleDaysTextView;

  public final TextView titleHoursTextView;

  public final TextView titleMinutesTextView;

  public final TextView titleSecondsTextView;

  public final Toolbar toolbar;

  public final ImageView topRatedImageView;

  public final TextView topRewardTextView;

  public final TextView topRewardValueTextView;

  public final TextView weekNumberTextView;

  /**
   * Private and without checks; bind passes only references it has confirmed non-null, in the same
   * order as the fields.
   */
  private RankingsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      ImageView bannerImageView, CoordinatorLayout coordinatorLayout,
      CircleImageView currentCountryImageView, TextView daysHoursColonTextView,
      TextView daysTextView, ErrorItemBinding errorItemView,
      FrameLayout footerFrameLayout, FrameLayout gemFrameLayout,
      ImageView historyImageView, TextView hoursMinutesColonTextView,
      TextView hoursTextView, TextView listTitleRankTextView,
      LoadingItemBinding loadingItemView,
      TextView minutesSecondsColonTextView, TextView minutesTextView,
      TextView nextEventHeaderTextView, LinearLayout nextEventLinearLayout,
      TextView nextEventTextView, View profileDividerView,
      RecyclerView rankingsRecyclerView, TextView secondsTextView,
      TextView titleDaysTextView, TextView titleHoursTextView,
      TextView titleMinutesTextView, TextView titleSecondsTextView,
      Toolbar toolbar, ImageView topRatedImageView,
      TextView topRewardTextView, TextView topRewardValueTextView,
      TextView weekNumberTextView) {
    // Stores references only; nothing here re-checks them, so the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerImageView = bannerImageView;
    this.coordinatorLayout = coordinatorLayout;
    this.currentCountryImageView = currentCountryImageView;
    this.daysHoursColonTextView = daysHoursColonTextView;
    this.daysTextView = daysTextView;
    this.errorItemView = errorItemView;
    this.footerFrameLayout = footerFrameLayout;
    this.gemFrameLayout = gemFrameLayout;
    this.historyImageView = historyImageView;
    this.hoursMinutesColonTextView = hoursMinutesColonTextView;
    this.hoursTextView = hoursTextView;
    this.listTitleRankTextView = listTitleRankTextView;
    this.loadingItemView = loadingItemView;
    this.minutesSecondsColonTextView = minutesSecondsColonTextView;
    this.minutesTextView = minutesTextView;
    this.nextEventHeaderTextView = nextEventHeaderTextView;
    this.nextEventLinearLayout = nextEventLinearLayout;
    this.nextEventTextView = nextEventTextView;
    this.profileDividerView = profileDividerView;
    this.rankingsRecyclerView = rankingsRecyclerView;
    this.secondsTextView = secondsTextView;
    this.titleDaysTextView = titleDaysTextView;
    this.titleHoursTextView = titleHoursTextView;
    this.titleMinutesTextView = titleMinutesTextView;
    this.titleSecondsTextView = titleSecondsTextView;
    this.toolbar = toolbar;
    this.topRatedImageView = topRatedImageView;
    this.topRewardTextView = topRewardTextView;
    this.topRewardValueTextView = topRewardValueTextView;
    this.weekNumberTextView = weekNumberTextView;
  }

  /**
   * Returns the same object as getRootView, widened to View to satisfy ViewBinding.
   */
  @Override
  public View getRoot() {
    return getRootView();
  }

  /**
   * Typed accessor for the root; the cast in bind guarantees it is a ConstraintLayout.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Resolves all 31 ids under rootView in a fixed order and builds the binding, or throws
   * NullPointerException naming the first id that was not found; later ids are never searched once
   * one fails.
   */
  public static RankingsBinding bind(View rootView) {
    // Updated before every lookup so the code after the labelled block can name whichever id
    // failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only inside the root's children, so a root that is
      // not a ViewGroup yields null here and appBarLayout is reported missing.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // Each child is searched through its whole subtree, so views nested inside other containers
      // of the layout are still found.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.currentCountryImageView;
      // The result type is inferred from the variable; a view of another class under this id fails
      // with ClassCastException at the assignment, not with the missing-id exception.
      CircleImageView currentCountryImageView = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryImageView == null) {
        break missingId;
      }

      id = R.id.daysHoursColonTextView;
      TextView daysHoursColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (daysHoursColonTextView == null) {
        break missingId;
      }

      id = R.id.daysTextView;
      TextView daysTextView = ViewBindings.findChildViewById(rootView, id);
      if (daysTextView == null) {
        break missingId;
      }

      id = R.id.errorItemView;
      // Found as a plain View because only its root is needed to bind the included layout.
      View errorItemView = ViewBindings.findChildViewById(rootView, id);
      if (errorItemView == null) {
        break missingId;
      }
      // Runs before footerFrameLayout is searched; if a child of the included layout is missing,
      // this nested bind throws its own exception and no later outer id is checked.
      ErrorItemBinding errorItemBinding = ErrorItemBinding.bind(errorItemView);

      id = R.id.footerFrameLayout;
      FrameLayout footerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerFrameLayout == null) {
        break missingId;
      }

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.historyImageView;
      ImageView historyImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyImageView == null) {
        break missingId;
      }

      id = R.id.hoursMinutesColonTextView;
      TextView hoursMinutesColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursMinutesColonTextView == null) {
        break missingId;
      }

      id = R.id.hoursTextView;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.listTitleRankTextView;
      TextView listTitleRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTitleRankTextView == null) {
        break missingId;
      }

      id = R.id.loadingItemView;
      View loadingItemView = ViewBindings.findChildViewById(rootView, id);
      if (loadingItemView == null) {
        break missingId;
      }
      // Same pattern as the error item: the included layout is bound as soon as its root is found,
      // in the middle of the outer lookups.
      LoadingItemBinding loadingItemBinding = LoadingItemBinding.bind(loadingItemView);

      id = R.id.minutesSecondsColonTextView;
      TextView minutesSecondsColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesSecondsColonTextView == null) {
        break missingId;
      }

      id = R.id.minutesTextView;
      TextView minutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.nextEventHeaderTextView;
      TextView nextEventHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextEventHeaderTextView == null) {
        break missingId;
      }

      id = R.id.nextEventLinearLayout;
      // Found under the root like the rest; any text views inside it are looked up from the root,
      // not from this layout.
      LinearLayout nextEventLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextEventLinearLayout == null) {
        break missingId;
      }

      id = R.id.nextEventTextView;
      TextView nextEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextEventTextView == null) {
        break missingId;
      }

      id = R.id.profileDividerView;
      View profileDividerView = ViewBindings.findChildViewById(rootView, id);
      if (profileDividerView == null) {
        break missingId;
      }

      id = R.id.rankingsRecyclerView;
      // Only located here; no adapter or layout manager is attached by this class.
      RecyclerView rankingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondsTextView;
      TextView secondsTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondsTextView == null) {
        break missingId;
      }

      id = R.id.titleDaysTextView;
      TextView titleDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleDaysTextView == null) {
        break missingId;
      }

      id = R.id.titleHoursTextView;
      TextView titleHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleHoursTextView == null) {
        break missingId;
      }

      id = R.id.titleMinutesTextView;
      TextView titleMinutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleMinutesTextView == null) {
        break missingId;
      }

      id = R.id.titleSecondsTextView;
      TextView titleSecondsTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Must be the androidx.appcompat Toolbar, matching the import; a platform Toolbar with this
      // id would fail the inferred cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topRatedImageView;
      ImageView topRatedImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRatedImageView == null) {
        break missingId;
      }

      id = R.id.topRewardTextView;
      TextView topRewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (topRewardTextView == null) {
        break missingId;
      }

      id = R.id.topRewardValueTextView;
      TextView topRewardValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (topRewardValueTextView == null) {
        break missingId;
      }

      // Last of the 31 lookups, reached only when the 30 before it all succeeded.
      id = R.id.weekNumberTextView;
      TextView weekNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekNumberTextView == null) {
        break missingId;
      }

      // Passes the two nested bindings, not their root views; the argument order must match the
      // constructor's parameter list exactly, since many neighbours share the TextView type and a
      // swap would still compile.
      return new RankingsBinding((ConstraintLayout) rootView, appBarLayout, bannerImageView,
          coordinatorLayout, currentCountryImageView, daysHoursColonTextView, daysTextView,
          errorItemBinding, footerFrameLayout, gemFrameLayout, historyImageView,
          hoursMinutesColonTextView, hoursTextView, listTitleRankTextView, loadingItemBinding,
          minutesSecondsColonTextView, minutesTextView, nextEventHeaderTextView,
          nextEventLinearLayout, nextEventTextView, profileDividerView, rankingsRecyclerView,
          secondsTextView, titleDaysTextView, titleHoursTextView, titleMinutesTextView,
          titleSecondsTextView, toolbar, topRatedImageView, topRewardTextView,
          topRewardValueTextView, weekNumberTextView);
    }
    // getResourceName returns the package-qualified name, so a missing toolbar gives a string
    // ending in ":id/toolbar"; it throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell this apart from other null errors by
    // type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
