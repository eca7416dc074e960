/*
 * Binds a campaign budget layout's views to typed fields: bind looks up two CircleImageView and
 * thirteen TextView children of a given root view by resource id, in a fixed order, and passes
 * them with the root to a private constructor. The first id that finds no view ends the search and
 * is reported by name in a NullPointerException, so a returned binding has every field set.
 * getRoot hands back the root view that was bound.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CampaignBudgetBinding implements ViewBinding {
  /**
   * The view given to bind, kept as is; it is never looked up by id itself, only searched for the
   * fifteen child views.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.currentCountryBudgetImageView, an id that does not match the field name;
   * renaming either side must keep this mapping in bind.
   */
  @NonNull
  public final CircleImageView ivBudget;

  /**
   * Likewise filled from R.id.currentCountryRewardImageView.
   */
  @NonNull
  public final CircleImageView ivReward;

  @NonNull
  public final TextView tvActualReach;

  @NonNull
  public final TextView tvActualReachTitle;

  @NonNull
  public final TextView tvCampaignBudget;

  @NonNull
  public final TextView tvCampaignBudgetTitle;

  @NonNull
  public final TextView tvEditCampaignBudget;

  @NonNull
  public final TextView tvEstimatedReach;

  @NonNull
  public final TextView tvEstimatedReachTitle;

  @NonNull
  public final TextView tvGemsReward;

  @NonNull
  public final TextView tvGemsRewardTitle;

  @NonNull
  public final TextView tvMinDurationInExplore;

  @NonNull
  public final TextView tvMinDurationInExploreTitle;

  @NonNull
  public final TextView tvRemainingEngagement;

  @NonNull
  public final TextView tvRemainingEngagementTitle;

  /**
   * Private, so bind is the only way to build a binding; it stores each argument as given, and
   * bind passes only views it has already checked for null.
   */
  private CampaignBudgetBinding(@NonNull View rootView,
      @NonNull CircleImageView ivBudget, @NonNull CircleImageView ivReward,
      @NonNull TextView tvActualReach, @NonNull TextView tvActualReachTitle,
      @NonNull TextView tvCampaignBudget, @NonNull TextView tvCampaignBudgetTitle,
      @NonNull TextView tvEditCampaignBudget, @NonNull TextView tvEstimatedReach,
      @NonNull TextView tvEstimatedReachTitle, @NonNull TextView tvGemsReward,
      @NonNull TextView tvGemsRewardTitle, @NonNull TextView tvMinDurationInExplore,
      @NonNull TextView tvMinDurationInExploreTitle, @NonNull TextView tvRemainingEngagement,
      @NonNull TextView tvRemainingEngagementTitle) {
    this.rootView = rootView;
    this.ivBudget = ivBudget;
    this.ivReward = ivReward;
    this.tvActualReach = tvActualReach;
    this.tvActualReachTitle = tvActualReachTitle;
    this.tvCampaignBudget = tvCampaignBudget;
    this.tvCampaignBudgetTitle = tvCampaignBudgetTitle;
    this.tvEditCampaignBudget = tvEditCampaignBudget;
    this.tvEstimatedReach = tvEstimatedReach;
    this.tvEstimatedReachTitle = tvEstimatedReachTitle;
    this.tvGemsReward = tvGemsReward;
    this.tvGemsRewardTitle = tvGemsRewardTitle;
    this.tvMinDurationInExplore = tvMinDurationInExplore;
    this.tvMinDurationInExploreTitle = tvMinDurationInExploreTitle;
    this.tvRemainingEngagement = tvRemainingEngagement;
    this.tvRemainingEngagementTitle = tvRemainingEngagementTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBudgetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so when a
    // lookup fails the value left here is exactly the missing view's id.
    int id;
    // Labeled block used as an early exit: any null lookup breaks out to the error path below,
    // while finding all fifteen views returns from inside the block. For example, if
    // tv_campaign_budget is absent, the four lookups before it succeed, the rest are skipped, and
    // the error names tv_campaign_budget.
    missingId: {
      id = R.id.currentCountryBudgetImageView;
      // ViewBindings.findChildViewById searches within rootView's children and returns null when
      // none carries the id; when several views are missing, the earliest in this sequence is the
      // one reported.
      CircleImageView ivBudget = ViewBindings.findChildViewById(rootView, id);
      if (ivBudget == null) {
        break missingId;
      }

      id = R.id.currentCountryRewardImageView;
      CircleImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_actual_reach;
      TextView tvActualReach = ViewBindings.findChildViewById(rootView, id);
      if (tvActualReach == null) {
        break missingId;
      }

      id = R.id.tv_actual_reach_title;
      TextView tvActualReachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActualReachTitle == null) {
        break missingId;
      }

      id = R.id.tv_campaign_budget;
      TextView tvCampaignBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignBudget == null) {
        break missingId;
      }

      id = R.id.tv_campaign_budget_title;
      TextView tvCampaignBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignBudgetTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_campaign_budget;
      TextView tvEditCampaignBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCampaignBudget == null) {
        break missingId;
      }

      id = R.id.tv_estimated_reach;
      TextView tvEstimatedReach = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedReach == null) {
        break missingId;
      }

      id = R.id.tv_estimated_reach_title;
      TextView tvEstimatedReachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedReachTitle == null) {
        break missingId;
      }

      id = R.id.tv_gems_reward;
      TextView tvGemsReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsReward == null) {
        break missingId;
      }

      id = R.id.tv_gems_reward_title;
      TextView tvGemsRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_duration_in_explore;
      TextView tvMinDurationInExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDurationInExplore == null) {
        break missingId;
      }

      id = R.id.tv_min_duration_in_explore_title;
      TextView tvMinDurationInExploreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDurationInExploreTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_engagement;
      TextView tvRemainingEngagement = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingEngagement == null) {
        break missingId;
      }

      id = R.id.tv_remaining_engagement_title;
      TextView tvRemainingEngagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingEngagementTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new CampaignBudgetBinding(rootView, ivBudget, ivReward, tvActualReach,
          tvActualReachTitle, tvCampaignBudget, tvCampaignBudgetTitle, tvEditCampaignBudget,
          tvEstimatedReach, tvEstimatedReachTitle, tvGemsReward, tvGemsRewardTitle,
          tvMinDurationInExplore, tvMinDurationInExploreTitle, tvRemainingEngagement,
          tvRemainingEngagementTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view as this exception at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
