/*
 * Builds navigation actions for two destinations that each carry a campaign and a title. The
 * static factories call private constructors that reject null arguments and store them in a
 * private map. getArguments turns that map into a Bundle, picking Parcelable or Serializable for
 * the campaign, and getActionId names the navigation action from R.id. equals, hashCode and
 * toString read the same map through the getters, so all of them agree on which arguments count.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignDirections {
    /**
     * Returns a new action on each call; a null campaign or title throws IllegalArgumentException
     * from the constructor.
     */
    public static ActionCampaignDurationToSummary actionCampaignDurationToSummary(Campaign campaign, String title) {
        return new ActionCampaignDurationToSummary(campaign, title);
    }

    public static ActionProfileCampaignReviewFromCreate actionProfileCampaignReviewFromCreate(Campaign campaign, String title) {
        return new ActionProfileCampaignReviewFromCreate(campaign, title);
    }

    /**
     * Action to the summary destination; once constructed, its arguments map holds exactly the
     * keys campaign and title.
     */
    public static class ActionCampaignDurationToSummary implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionCampaignDurationToSummary(Campaign campaign, String title) {
            // Because each argument is checked before it is stored, every built instance has both
            // keys with non-null values.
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
            // The containsKey guard skips absent keys, so the bundle holds only arguments that
            // were stored.
            if (this.arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) this.arguments.get("campaign");
                // Parcelable is tested on the class, not the instance, so every campaign takes the
                // same branch; a null value also goes to putParcelable, which accepts null
                // whatever the class.
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    __result.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    __result.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    // Thrown when Campaign is neither Parcelable nor Serializable, on a call to
                    // getArguments rather than at construction.
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("title")) {
                __result.putString("title", (String) this.arguments.get("title"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Id of the navigation action from the app's resources; equals also compares it and
            // hashCode mixes it in.
            return R.id.action_campaign_duration_to_summary;
        }

        /**
         * Returns null if the key is absent; the cast trusts that only a Campaign was stored under
         * this key.
         */
        public Campaign getCampaign() {
            return (Campaign) this.arguments.get("campaign");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCampaignDurationToSummary that = (ActionCampaignDurationToSummary) object;
            // Two actions are equal only when the same keys are present, their values match
            // null-safely through equals, and their action ids match.
            if (this.arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
                return false;
            }
            if (getCampaign() != null) {
                if (!getCampaign().equals(that.getCampaign())) {
                    return false;
                }
            } else if (that.getCampaign() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null) {
                if (!getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Combines hashes with the usual multiplier 31, counting null as 0: ((31 + c) * 31 +
            // t) * 31 + id. For campaign hash 2, title hash 3 and action id 5 this is 33 * 31 =
            // 1023, plus 3 is 1026, times 31 is 31806, plus 5 gives 31811; int overflow simply
            // wraps.
            int result2 = ((1 * 31) + (getCampaign() != null ? getCampaign().hashCode() : 0)) * 31;
            if (getTitle() != null) {
                result = getTitle().hashCode();
            }
            return ((result2 + result) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionCampaignDurationToSummary(actionId=" + getActionId() + "){campaign=" + getCampaign() + ", title=" + getTitle() + "}";
        }
    }

    /**
     * Action to the profile campaign review reached from creation; besides campaign and title, its
     * bundle and its equality also cover an optional campaignId.
     */
    public static class ActionProfileCampaignReviewFromCreate implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionProfileCampaignReviewFromCreate(Campaign campaign, String title) {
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
            if (this.arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) this.arguments.get("campaign");
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    __result.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    __result.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The constructor stores only campaign and title, so an instance built by it takes the
            // else branch and the bundle carries an empty string for campaignId, while
            // getCampaignId still returns null.
            if (this.arguments.containsKey("campaignId")) {
                __result.putString("campaignId", (String) this.arguments.get("campaignId"));
            } else {
                __result.putString("campaignId", "");
            }
            if (this.arguments.containsKey("title")) {
                __result.putString("title", (String) this.arguments.get("title"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_profile_campaign_review_from_create;
        }

        public Campaign getCampaign() {
            return (Campaign) this.arguments.get("campaign");
        }

        /**
         * Null unless a campaignId was put into the map; it is not filled from the bundle's
         * default.
         */
        public String getCampaignId() {
            return (String) this.arguments.get("campaignId");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionProfileCampaignReviewFromCreate that = (ActionProfileCampaignReviewFromCreate) object;
            if (this.arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
                return false;
            }
            if (getCampaign() != null) {
                if (!getCampaign().equals(that.getCampaign())) {
                    return false;
                }
            } else if (that.getCampaign() != null) {
                return false;
            }
            // campaignId takes part in equality by presence and by value, like the other two keys.
            if (this.arguments.containsKey("campaignId") != that.arguments.containsKey("campaignId")) {
                return false;
            }
            if (getCampaignId() != null) {
                if (!getCampaignId().equals(that.getCampaignId())) {
                    return false;
                }
            } else if (that.getCampaignId() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null) {
                if (!getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 0;
            int result2 = ((1 * 31) + (getCampaign() != null ? getCampaign().hashCode() : 0)) * 31;
            // Same scheme as above with campaignId between campaign and title: (((31 + c) * 31 +
            // i) * 31 + t) * 31 + id. With c = 2, i = 0 for no campaignId, t = 3 and id = 5 the
            // steps give 1023, then 31713, then 31716, then 983196, and finally 983201.
            int hashCode = getCampaignId() != null ? getCampaignId().hashCode() : 0;
            if (getTitle() != null) {
                result = getTitle().hashCode();
            }
            return ((((result2 + hashCode) * 31) + result) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionProfileCampaignReviewFromCreate(actionId=" + getActionId() + "){campaign=" + getCampaign() + ", campaignId=" + getCampaignId() + ", title=" + getTitle() + "}";
        }
    }
}
