/*
 * Holds typed references to the children of an already inflated view tree whose root is a
 * FrameLayout: 17 fields, three of them bindings of included layouts. bind, the only factory,
 * looks up each child by ID in a fixed order, binds the included layouts through their own bind
 * methods, and passes all results to the private constructor. The first absent child ends the
 * process with a NullPointerException that names its resource. Several fields are found under IDs
 * with different names, so search by ID when tracing a view.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TopWinnerRatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView rankTextView;

  /**
   * Holds the binding of the included layout found under ID errorItemView, not the view itself.
   */
  @NonNull
  public final ErrorItemBinding typeHeader;

  @NonNull
  public final FrameLayout gemFrameLayout;

  @NonNull
  public final RecyclerView leaderRecyclerView;

  @NonNull
  public final TextView listTitleRankTextView;

  /**
   * Holds the binding of the included layout found under ID loadingItemView.
   */
  @NonNull
  public final LoadingItemBinding loadingItemFooter;

  /**
   * Holds the binding of the included layout found under ID noWinnerItemView.
   */
  @NonNull
  public final DescriptionTitleBinding noWinnerTitle;

  @NonNull
  public final ImageView plaqueImageView;

  @NonNull
  public final LinearLayout rankingsLinearLayout;

  @NonNull
  public final TextView ratesNumberTextView;

  @NonNull
  public final TextView ratesTextView;

  @NonNull
  public final LinearLayout rewardLinearLayout;

  @NonNull
  public final TextView rewardTextView;

  @NonNull
  public final CircleImageView topAvatarImageView;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private TopWinnerRatesBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull TextView rankTextView,
      @NonNull ErrorItemBinding typeHeader, @NonNull FrameLayout gemFrameLayout,
      @NonNull RecyclerView leaderRecyclerView, @NonNull TextView listTitleRankTextView,
      @NonNull LoadingItemBinding loadingItemFooter, @NonNull DescriptionTitleBinding noWinnerTitle,
      @NonNull ImageView plaqueImageView, @NonNull LinearLayout rankingsLinearLayout,
      @NonNull TextView ratesNumberTextView, @NonNull TextView ratesTextView,
      @NonNull LinearLayout rewardLinearLayout, @NonNull TextView rewardTextView,
      @NonNull CircleImageView topAvatarImageView, @NonNull TextView topTextView,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.rankTextView = rankTextView;
    this.typeHeader = typeHeader;
    this.gemFrameLayout = gemFrameLayout;
    this.leaderRecyclerView = leaderRecyclerView;
    this.listTitleRankTextView = listTitleRankTextView;
    this.loadingItemFooter = loadingItemFooter;
    this.noWinnerTitle = noWinnerTitle;
    this.plaqueImageView = plaqueImageView;
    this.rankingsLinearLayout = rankingsLinearLayout;
    this.ratesNumberTextView = ratesNumberTextView;
    this.ratesTextView = ratesTextView;
    this.rewardLinearLayout = rewardLinearLayout;
    this.rewardTextView = rewardTextView;
    this.topAvatarImageView = topAvatarImageView;
    this.topTextView = topTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinnerRatesBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. A null result breaks out with id still
    // naming that view. Checking stops at the first miss: if both ratesTextView and
    // usernameTextView were absent, only ratesTextView would be reported.
    missingId: {
      // avatarImageView is filled from the view with ID currentCountryImageView, and rankTextView
      // below from cycleTextView.
      id = R.id.currentCountryImageView;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.cycleTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.errorItemView;
      // Fetched as a plain View; ErrorItemBinding.bind checks its own children and throws if any
      // is absent.
      View typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }
      // The included layout is bound at once, so a failure inside it is thrown before
      // gemFrameLayout and the later IDs are checked.
      ErrorItemBinding binding_typeHeader = ErrorItemBinding.bind(typeHeader);

      id = R.id.gemFrameLayout;
      FrameLayout gemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemFrameLayout == null) {
        break missingId;
      }

      id = R.id.leaderRecyclerView;
      RecyclerView leaderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leaderRecyclerView == null) {
        break missingId;
      }

      id = R.id.listTitleRankTextView;
      TextView listTitleRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTitleRankTextView == null) {
        break missingId;
      }

      id = R.id.loadingItemView;
      View loadingItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingItemFooter == null) {
        break missingId;
      }
      // A missing child inside the footer throws from LoadingItemBinding.bind, before the remaining
      // lookups.
      LoadingItemBinding binding_loadingItemFooter = LoadingItemBinding.bind(loadingItemFooter);

      id = R.id.noWinnerItemView;
      View noWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (noWinnerTitle == null) {
        break missingId;
      }
      // A missing child inside the noWinnerItemView layout throws from
      // DescriptionTitleBinding.bind, so the plaque and later lookups never run.
      DescriptionTitleBinding binding_noWinnerTitle = DescriptionTitleBinding.bind(noWinnerTitle);

      id = R.id.plaqueImageView;
      ImageView plaqueImageView = ViewBindings.findChildViewById(rootView, id);
      if (plaqueImageView == null) {
        break missingId;
      }

      id = R.id.rankingsLinearLayout;
      LinearLayout rankingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.ratesNumberTextView;
      TextView ratesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratesNumberTextView == null) {
        break missingId;
      }

      id = R.id.ratesTextView;
      TextView ratesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratesTextView == null) {
        break missingId;
      }

      id = R.id.rewardLinearLayout;
      LinearLayout rewardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLinearLayout == null) {
        break missingId;
      }

      id = R.id.rewardTextView;
      TextView rewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTextView == null) {
        break missingId;
      }

      id = R.id.topAvatarImageView;
      CircleImageView topAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (topAvatarImageView == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new TopWinnerRatesBinding((FrameLayout) rootView, avatarImageView, rankTextView,
          binding_typeHeader, gemFrameLayout, leaderRecyclerView, listTitleRankTextView,
          binding_loadingItemFooter, binding_noWinnerTitle, plaqueImageView, rankingsLinearLayout,
          ratesNumberTextView, ratesTextView, rewardLinearLayout, rewardTextView, topAvatarImageView,
          topTextView, usernameTextView);
    }
    // Reached only through a break. getResourceName converts the failing numeric ID into its
    // resource name for the message, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
