/*
 * Builds the navigation requests for the two moves out of the campaign budget screen: one to the
 * duration step carrying a campaign, and one to the summary step carrying a campaign and a title.
 * Each static factory returns a NavDirections object, so a navigation controller can read its
 * action id and its argument Bundle. The arguments are checked for null at construction and kept
 * in a private map keyed by argument name. The getters, getArguments, equals, hashCode and
 * toString all read that map, and the Bundle keys match the map keys, so the destination must read
 * the same names.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignBudgetDirections {
  /**
   * Passes straight to the private constructor, which throws IllegalArgumentException when
   * campaign is null.
   */
  public static ActionCampaignBudgetToDuration actionCampaignBudgetToDuration(Campaign campaign) {
    return new ActionCampaignBudgetToDuration(campaign);
  }

  /**
   * Both arguments must be non-null; campaign is checked first, so a call with both null reports
   * campaign.
   */
  public static ActionCampaignBudgetToSummary actionCampaignBudgetToSummary(Campaign campaign,
      String title) {
    return new ActionCampaignBudgetToSummary(campaign, title);
  }

  public static class ActionCampaignBudgetToDuration implements NavDirections {
    /**
     * Raw map from argument name to value; only the constructor writes it, so after construction
     * it always holds a non-null value under "campaign".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCampaignBudgetToDuration(Campaign campaign) {
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // The encoding is chosen from the Campaign class itself, not from the instance:
        // putParcelable if Campaign implements Parcelable, otherwise putSerializable if it is
        // Serializable, otherwise building the Bundle throws UnsupportedOperationException. The
        // null test only sends a null value the Parcelable way, and the constructor already
        // rejects null.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_budget_to_duration;
    }

    @SuppressWarnings("unchecked")
    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCampaignBudgetToDuration that = (ActionCampaignBudgetToDuration) object;
      // Key presence is compared before values, so two directions differ if only one of them has
      // the argument set.
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      // Null-safe comparison: two nulls match, otherwise Campaign.equals decides.
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the same fields that equals compares, so equal directions hash alike; a null
      // campaign adds 0.
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as "ActionCampaignBudgetToDuration(actionId=<id>){campaign=<campaign
      // text>}" for logging.
      return "ActionCampaignBudgetToDuration(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + "}";
    }
  }

  /**
   * Same layout as the duration direction, plus a required title that travels in the Bundle as a
   * plain String.
   */
  public static class ActionCampaignBudgetToSummary implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCampaignBudgetToSummary(Campaign campaign, String title) {
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor has already rejected a null title, so the string stored under "title" is
      // never null.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_budget_to_summary;
    }

    @SuppressWarnings("unchecked")
    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCampaignBudgetToSummary that = (ActionCampaignBudgetToSummary) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      // Each argument is compared first by presence and then by value, in the same order as the
      // constructor stores them.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      // The field order (campaign, title, action id) fixes the hash value; changing it changes the
      // hashes but leaves equality untouched.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignBudgetToSummary(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
