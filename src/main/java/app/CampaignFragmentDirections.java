/*
 * Builds the navigation requests that leave the campaign audience screen, one per destination:
 * each static factory checks its arguments and returns an object that implements NavDirections.
 * The navigation library reads getActionId, the action resource to follow, and getArguments, a
 * Bundle built from a private map keyed by argument name. The destination must read the same keys
 * ("campaign", "title", "maximumSelectedUser") from that Bundle. equals and hashCode compare the
 * stored arguments and the action id, so two requests built from equal inputs are equal and hash
 * alike.
 */
package app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignFragmentDirections {
  /**
   * Throws IllegalArgumentException for a null campaign, so every returned request carries one.
   */
  public static ActionCampaignAudienceToBudget actionCampaignAudienceToBudget(
      Campaign campaign) {
    return new ActionCampaignAudienceToBudget(campaign);
  }

  /**
   * A null campaign or null title fails with IllegalArgumentException and no request is returned.
   */
  public static ActionEditBudget actionEditBudget(Campaign campaign,
      String title) {
    return new ActionEditBudget(campaign, title);
  }

  public static ActionCampaignAudienceToSummary actionCampaignAudienceToSummary(
      Campaign campaign, String title) {
    return new ActionCampaignAudienceToSummary(campaign, title);
  }

  /**
   * maximumSelectedUser is stored as given, with no range check, so zero or negative counts reach
   * the destination unchanged.
   */
  public static ActionCampaignAudienceToSelectUsers actionCampaignAudienceToSelectUsers(
      Campaign campaign, int maximumSelectedUser) {
    return new ActionCampaignAudienceToSelectUsers(campaign, maximumSelectedUser);
  }

  public static class ActionCampaignAudienceToBudget implements NavDirections {
    /**
     * Maps argument name to value; filled only by the private constructor and never changed
     * afterwards, so it holds just the keys put there.
     */
    private final HashMap arguments = new HashMap();

    private ActionCampaignAudienceToBudget(Campaign campaign) {
      // Without this check the null would be stored, and getArguments would write it as a null
      // Parcelable, since that branch accepts null.
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is made on every call, so changes to a returned Bundle do not affect this
      // request or later calls.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // The test is on the declared Campaign type, not on the instance: Parcelable wins if the
        // type implements it, Serializable is tried next, and anything else throws. A null value
        // always takes the Parcelable branch, because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          // Reached only when Campaign implements neither interface, in which case every call
          // fails the same way for this type.
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Fixed per class; it names the action the navigation controller follows, while getArguments
      // supplies what the destination receives.
      return R.id.action_campaign_audience_to_budget;
    }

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
      ActionCampaignAudienceToBudget that = (ActionCampaignAudienceToBudget) object;
      // Presence is compared before value, so a missing key and a key mapped to null are not
      // treated as equal.
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      // Equal when both are null, otherwise decided by Campaign.equals on this side's value.
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      // Always equal for two instances of this class, since the id is fixed per class and the
      // class check above already passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines with the multiplier 31 starting from 1; a null campaign contributes 0 and int
      // overflow simply wraps.
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the campaign through its own toString, so the output depends on how Campaign
      // formats itself.
      return "ActionCampaignAudienceToBudget(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + "}";
    }
  }

  public static class ActionEditBudget implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Campaign is checked and stored before title, so when both are null the exception names
     * campaign.
     */
    private ActionEditBudget(Campaign campaign, String title) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        // Same type-based choice between Parcelable and Serializable as in
        // ActionCampaignAudienceToBudget.
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor always stores a non-null title, so this branch always writes it as a plain
      // String.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_edit_budget;
    }

    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    public String getTitle() {
      // Returns the non-null title stored by the constructor.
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
      ActionEditBudget that = (ActionEditBudget) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      // Same presence-then-value test as for campaign, applied to title.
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
      // Title adds one more multiply-and-add step; for example campaign hash 2, title hash 5 and
      // action id 7 give ((31+2)*31+5)*31+7 = 31875.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditBudget(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", title=" + getTitle()
          + "}";
    }
  }

  public static class ActionCampaignAudienceToSummary implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Same validation order and arguments as ActionEditBudget; the two differ only in the action
     * id they return.
     */
    private ActionCampaignAudienceToSummary(Campaign campaign, String title) {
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
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        // Written under the key title, which the destination must read with the same name.
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_audience_to_summary;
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
      ActionCampaignAudienceToSummary that = (ActionCampaignAudienceToSummary) object;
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
      result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignAudienceToSummary(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", title=" + getTitle()
          + "}";
    }
  }

  public static class ActionCampaignAudienceToSelectUsers implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCampaignAudienceToSelectUsers(Campaign campaign,
        int maximumSelectedUser) {
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("campaign", campaign);
      // The int is autoboxed into an Integer in the map; being primitive, it needs no null check.
      this.arguments.put("maximumSelectedUser", maximumSelectedUser);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("campaign")) {
        Campaign campaign = (Campaign) arguments.get("campaign");
        if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
          // Campaign is handled exactly as in the other requests; only maximumSelectedUser is new
          // here.
          __outBundle.putParcelable("campaign", Parcelable.class.cast(campaign));
        } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
          __outBundle.putSerializable("campaign", Serializable.class.cast(campaign));
        } else {
          throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("maximumSelectedUser")) {
        // Unboxes the stored Integer, which the constructor always puts, so the cast never meets a
        // missing key.
        int maximumSelectedUser = (int) arguments.get("maximumSelectedUser");
        // Stored with putInt, so the receiver reads a plain int under the key maximumSelectedUser.
        __outBundle.putInt("maximumSelectedUser", maximumSelectedUser);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_campaign_audience_to_select_users;
    }

    public Campaign getCampaign() {
      return (Campaign) arguments.get("campaign");
    }

    public int getMaximumSelectedUser() {
      // Relies on the constructor having stored this key; an absent key would make the unboxing
      // throw NullPointerException.
      return (int) arguments.get("maximumSelectedUser");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCampaignAudienceToSelectUsers that = (ActionCampaignAudienceToSelectUsers) object;
      if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
        return false;
      }
      if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
        return false;
      }
      if (arguments.containsKey("maximumSelectedUser") != that.arguments.containsKey("maximumSelectedUser")) {
        return false;
      }
      // Both sides unbox to int, so this is a value comparison rather than a reference one.
      if (getMaximumSelectedUser() != that.getMaximumSelectedUser()) {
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
      // The int serves as its own hash; for example campaign hash 2, maximum 5 and action id 7
      // give 33, then 1028, then 31875.
      result = 31 * result + getMaximumSelectedUser();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCampaignAudienceToSelectUsers(actionId=" + getActionId() + "){"
          + "campaign=" + getCampaign()
          + ", maximumSelectedUser=" + getMaximumSelectedUser()
          + "}";
    }
  }
}
