/*
 * Builds the navigation action from the campaign start screen to the poster picker, carrying a
 * required Campaign and title. The static factory passes both to a private constructor that
 * rejects null and stores them in a map. getArguments later copies them into a fresh Bundle under
 * the "campaign" and "title" keys, paired with the action id from the resources. equals, hashCode
 * and toString read the same map through the getters.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignStartDirections {
  public static ActionCampaignStartToPosterPicker actionCampaignStartToPosterPicker(Campaign campaign, String title) {
    return new ActionCampaignStartToPosterPicker(campaign, title);
  }

  public static class ActionCampaignStartToPosterPicker implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both arguments are required, so the map holds both keys once construction returns.
     */
    private ActionCampaignStartToPosterPicker(Campaign campaign, String title) {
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
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // The Parcelable form is tried first, so a type implementing both interfaces is stored as
        // Parcelable; a null value also takes this branch.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __result.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          // Reached only when Campaign is not Parcelable but is Serializable.
          __result.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this action, also compared in equals and mixed into the hash.
      return R.id.action_campaign_start_to_poster_picker;
    }

    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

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

      ActionCampaignStartToPosterPicker that = (ActionCampaignStartToPosterPicker) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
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
      result = 31 * result + ((getCampaign() != null ? getCampaign().hashCode() : 0));
      result = 31 * result + ((getTitle() != null ? getTitle().hashCode() : 0));
      // With both arguments hashing to 0 the result would be 29791 + action id, since 31 * 31 * 31
      // = 29791.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignStartToPosterPicker(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
