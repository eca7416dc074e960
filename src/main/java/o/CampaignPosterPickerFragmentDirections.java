/*
 * Builds the navigation action from the poster picker screen to the basic screen, carrying a
 * campaign and a title. The static factory calls the private constructor, which rejects null for
 * either value and stores both in a map. getArguments copies that map into a new Bundle for the
 * navigation library, and getActionId names the action resource. Equality and hashing cover both
 * arguments plus the action id, so two actions with equal values compare equal.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignPosterPickerFragmentDirections {
  public static ActionCampaignPosterPickerToBasic actionCampaignPosterPickerToBasic(
      Campaign campaign, String title) {
    return new ActionCampaignPosterPickerToBasic(campaign, title);
  }

  public static class ActionCampaignPosterPickerToBasic implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCampaignPosterPickerToBasic(Campaign campaign,
        String title) {
      // Checks run in order, so a null campaign is reported first even when the title is also
      // null.
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    /**
     * A fresh Bundle is built on each call, so changes to a returned Bundle do not reach the
     * stored map.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // Parcelable is chosen over Serializable when Campaign implements both; the choice depends
        // on the class, not on the instance.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __result.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __result.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The Bundle keys are the same strings used as map keys, campaign and title.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_poster_picker_to_basic;
    }

    @SuppressWarnings("unchecked")
    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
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
      ActionCampaignPosterPickerToBasic that = (ActionCampaignPosterPickerToBasic) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      // Null-safe comparison: the values match when both are null or when equals holds.
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      // The action id is compared as well, so equality also depends on getActionId.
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
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      // With campaign hash c and title hash t, the result is 31*(31*(31+c)+t)+actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignPosterPickerToBasic(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
