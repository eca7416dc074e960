/*
 * Builds navigation directions for two actions, each carrying a non-null Campaign and a non-null
 * title. The static factories call private constructors, which reject nulls and store the values
 * in a string-keyed map. getArguments copies that map into a Bundle, choosing putParcelable or
 * putSerializable by the interfaces Campaign implements. getActionId supplies the navigation
 * resource id. equals and hashCode combine the stored values with that id.
 */
package core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignDirections {
    /**
     * Throws IllegalArgumentException through the constructor when either argument is null, so
     * every returned object holds both values.
     */
    public static ActionCampaignSelectTypeToBasic actionCampaignSelectTypeToBasic(Campaign campaign, String title) {
        return new ActionCampaignSelectTypeToBasic(campaign, title);
    }

    /**
     * Same contract as the other factory; only the resulting action id differs.
     */
    public static ActionCampaignStartToPosterPicker actionCampaignStartToPosterPicker(Campaign campaign, String title) {
        return new ActionCampaignStartToPosterPicker(campaign, title);
    }

    public static class ActionCampaignSelectTypeToBasic implements NavDirections {
        /**
         * Raw map keyed by "campaign" and "title", the same keys later written to the Bundle, so
         * getters must cast values back. The constructor fills both keys.
         */
        private final HashMap arguments = new HashMap();

        private ActionCampaignSelectTypeToBasic(Campaign campaign, String title) {
            // Campaign is checked and stored before title is checked, so a call with both null
            // reports campaign first.
            if (campaign == null) {
                throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("campaign", campaign);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The containsKey guards always pass for objects built by the constructor, because it
            // stores both keys.
            if (this.arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) this.arguments.get("campaign");
                // The test is on the Campaign class, not the instance. If Campaign implements
                // Parcelable, this branch wins even when it is also Serializable. A null campaign
                // also lands here and is stored as a null Parcelable.
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    __result.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    __result.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    // Reached only when Campaign implements neither interface, and then on every
                    // call. The failure shows up when the arguments are read, not when the object
                    // is built.
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("title")) {
                __result.putString("title", (String) this.arguments.get("title"));
            }
            return __result;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // Fixed resource id identifying this navigation action; equals and hashCode also fold
            // it in.
            return R.id.action_campaign_select_type_to_basic;
        }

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
            // Comparing getClass means a subclass instance never equals this class, even with
            // identical arguments.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCampaignSelectTypeToBasic that = (ActionCampaignSelectTypeToBasic) object;
            // Key presence is compared before values, so a missing key and a key mapped to null
            // are told apart.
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
            // The action id is constant per class, so after the class check this comparison always
            // holds.
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            int hashCode;
            if (getCampaign() != null) {
                i = getCampaign().hashCode();
            } else {
                i = 0;
            }
            // Standard 31-multiplier chain. Example: campaign hash 2, title hash 3, action id 5
            // gives 31+2=33, then 33*31+3=1026, then 1026*31+5=31811. Large hashes wrap silently
            // under int arithmetic.
            int result2 = (1 * 31) + i;
            if (getTitle() != null) {
                hashCode = getTitle().hashCode();
            } else {
                hashCode = 0;
            }
            int result3 = (result2 * 31) + hashCode;
            return (result3 * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionCampaignSelectTypeToBasic(actionId=" + getActionId() + "){campaign=" + getCampaign() + ", title=" + getTitle() + "}";
        }
    }

    /**
     * Mirrors the first action class field for field, differing only in its action id and toString
     * label.
     */
    public static class ActionCampaignStartToPosterPicker implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects nulls in the same order as the first class: campaign before title.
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

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) this.arguments.get("campaign");
                // Same class-level type test as the first class: a Parcelable Campaign takes
                // priority, and a null instance is stored as a Parcelable.
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    __result.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    __result.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("title")) {
                __result.putString("title", (String) this.arguments.get("title"));
            }
            return __result;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // A distinct resource id, so instances of the two classes with equal arguments still
            // hash differently.
            return R.id.action_campaign_start_to_poster_picker;
        }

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
            ActionCampaignStartToPosterPicker that = (ActionCampaignStartToPosterPicker) object;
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
            int i;
            int hashCode;
            if (getCampaign() != null) {
                i = getCampaign().hashCode();
            } else {
                i = 0;
            }
            int result2 = (1 * 31) + i;
            if (getTitle() != null) {
                hashCode = getTitle().hashCode();
            } else {
                hashCode = 0;
            }
            int result3 = (result2 * 31) + hashCode;
            // Same hash chain as the first class; only the action id term differs.
            return (result3 * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionCampaignStartToPosterPicker(actionId=" + getActionId() + "){campaign=" + getCampaign() + ", title=" + getTitle() + "}";
        }
    }
}
