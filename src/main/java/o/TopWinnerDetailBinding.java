/*
 * Holds typed references to the children of an already inflated view tree whose root is a
 * FrameLayout: 17 fields in all, three of which are bindings of included layouts. bind is the only
 * way to create an instance. It looks up each child by ID in a fixed order, binds the included
 * layouts through their own bind methods, and passes everything to the private constructor. The
 * first missing child stops the process with a NullPointerException that names the resource.
 * Several field names differ from the IDs they are found under, so trace a view by its ID.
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

public final class TopWinnerDetailBinding implements ViewBinding {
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
  public final LinearLayout rewardLinearLayout;

  @NonNull
  public final TextView rewardTextView;

  @NonNull
  public final CircleImageView topAvatarImageView;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView viewsNumberTextView;

  @NonNull
  public final TextView viewsTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private TopWinnerDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull TextView rankTextView,
      @NonNull ErrorItemBinding typeHeader, @NonNull FrameLayout gemFrameLayout,
      @NonNull RecyclerView leaderRecyclerView, @NonNull TextView listTitleRankTextView,
      @NonNull LoadingItemBinding loadingItemFooter, @NonNull DescriptionTitleBinding noWinnerTitle,
      @NonNull ImageView plaqueImageView, @NonNull LinearLayout rankingsLinearLayout,
      @NonNull LinearLayout rewardLinearLayout, @NonNull TextView rewardTextView,
      @NonNull CircleImageView topAvatarImageView, @NonNull TextView topTextView,
      @NonNull TextView usernameTextView, @NonNull TextView viewsNumberTextView,
      @NonNull TextView viewsTextView) {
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
    this.rewardLinearLayout = rewardLinearLayout;
    this.rewardTextView = rewardTextView;
    this.topAvatarImageView = topAvatarImageView;
    this.topTextView = topTextView;
    this.usernameTextView = usernameTextView;
    this.viewsNumberTextView = viewsNumberTextView;
    this.viewsTextView = viewsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinnerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a lookup returns null, the break leaves
    // id naming that view for the message below. The steps stop at the first miss, so if
    // gemFrameLayout and topTextView were both absent, only gemFrameLayout would be reported.
    missingId: {
      // The avatarImageView field is filled from the view with ID currentCountryImageView, and
      // rankTextView below from cycleTextView.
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
      // Looked up as a plain View, since the included layout's root type is left to
      // ErrorItemBinding.bind.
      View typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside this included layout is raised before
      // any missing view further down is checked.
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
      // Any view missing inside the footer layout throws from LoadingItemBinding.bind, not from the
      // block below.
      LoadingItemBinding binding_loadingItemFooter = LoadingItemBinding.bind(loadingItemFooter);

      id = R.id.noWinnerItemView;
      View noWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (noWinnerTitle == null) {
        break missingId;
      }
      // A missing child inside the noWinnerItemView layout throws from
      // DescriptionTitleBinding.bind, before the plaque and later lookups.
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

      id = R.id.viewsNumberTextView;
      TextView viewsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsNumberTextView == null) {
        break missingId;
      }

      id = R.id.viewsTextView;
      TextView viewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewsTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new TopWinnerDetailBinding((FrameLayout) rootView, avatarImageView, rankTextView,
          binding_typeHeader, gemFrameLayout, leaderRecyclerView, listTitleRankTextView,
          binding_loadingItemFooter, binding_noWinnerTitle, plaqueImageView, rankingsLinearLayout,
          rewardLinearLayout, rewardTextView, topAvatarImageView, topTextView, usernameTextView,
          viewsNumberTextView, viewsTextView);
    }
    // Reached only through one of the breaks. getResourceName turns the numeric ID into its
    // resource name for the message, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
