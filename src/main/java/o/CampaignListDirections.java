/*
 * Supplies the navigation requests that leave the campaign list. One opens terms and conditions
 * with no arguments, and one handles a tapped list item and carries the campaign, its id and a
 * title. The no-argument case uses the library's ActionOnlyNavDirections, whose argument Bundle is
 * empty. The item case builds its own NavDirections over a private name-to-value map that is
 * filled once in the constructor. getArguments copies that map into a Bundle under the same key
 * names.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignListDirections {
  public static NavDirections actionOpenTermsAndCondition() {
    return new ActionOnlyNavDirections(R.id.action_open_terms_and_condition);
  }

  /**
   * All three arguments must be non-null; the checks run in the order campaign, campaignId, title,
   * so the first null one names the exception.
   */
  public static ActionListItemClick actionListItemClick(Campaign campaign,
      String campaignId, String title) {
    return new ActionListItemClick(campaign, campaignId, title);
  }

  public static class ActionListItemClick implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListItemClick(Campaign campaign, String campaignId,
        String title) {
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
      if (campaignId == null) {
        throw new IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaignId", campaignId);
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
        // Same class-based choice as the other directions: Parcelable first, then Serializable,
        // otherwise an UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // campaignId and title are written with putString under "campaignId" and "title", the keys
      // the destination has to read.
      if (arguments.containsKey("campaignId")) {
        String campaignId = (String) arguments.get("campaignId");
        __outBundle.putString("campaignId", campaignId);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_list_item_click;
    }

    @SuppressWarnings("unchecked")
    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    @SuppressWarnings("unchecked")
    public String getCampaignId() {
      return (String) arguments.get("campaignId");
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
      ActionListItemClick that = (ActionListItemClick) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      // A difference in either presence or value of campaignId makes the two directions unequal.
      if (arguments.containsKey("campaignId") != that.arguments.containsKey("campaignId")) {
        return false;
      }
      if (getCampaignId() != null ? !getCampaignId().equals(that.getCampaignId()) : that.getCampaignId() != null) {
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
      // With campaign hash c, id hash i, title hash t and action id a, the result is 31^4 + 31^3·c
      // + 31^2·i + 31·t + a, computed in int, so it may wrap around.
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      result = 31 * result + (getCampaignId() != null ? getCampaignId().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListItemClick(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", campaignId=" + getCampaignId()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
