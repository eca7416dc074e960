/*
 * Builds the navigation action from the privacy screen to the budget screen, carrying one
 * campaign. The static factory calls the private constructor, which rejects a null campaign and
 * stores it in a map. getArguments copies the map into a new Bundle for the navigation library,
 * and getActionId names the action resource. Equality and hashing combine the campaign with the
 * action id.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignPrivacyFragmentDirections {
  public static ActionCampaignPrivacyToBudget actionCampaignPrivacyToBudget(
      Campaign campaign) {
    return new ActionCampaignPrivacyToBudget(campaign);
  }

  public static class ActionCampaignPrivacyToBudget implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCampaignPrivacyToBudget(Campaign campaign) {
      // Null is refused here, so the map always holds a campaign once construction succeeds.
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // Parcelable is used when Campaign implements it; Serializable only when it does not.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __result.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __result.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_privacy_to_budget;
    }

    @SuppressWarnings("unchecked")
    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCampaignPrivacyToBudget that = (ActionCampaignPrivacyToBudget) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      // Null-safe comparison: equal when both campaigns are null or when equals holds.
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      // With campaign hash c the result is 31*(31+c)+actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignPrivacyToBudget(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + "}";
    }
  }
}
