/*
 * Builds the navigation action with id action_edit_budget_to_section, which carries a Campaign.
 * actionEditBudgetToSection creates an ActionEditBudgetToSection that keeps the campaign in a map.
 * getActionId and getArguments expose the action to the navigation framework, and getArguments
 * turns the map into a Bundle. equals, hashCode and toString work from the stored campaign and the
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

public class EditBudgetToSectionDirections {

    public static ActionEditBudgetToSection actionEditBudgetToSection(Campaign campaign) {
        return new ActionEditBudgetToSection(campaign);
    }

    public static class ActionEditBudgetToSection implements NavDirections {

        /**
         * Holds only the key "campaign", which the constructor always sets to a non-null Campaign.
         */
        private final HashMap arguments = new HashMap();

        private ActionEditBudgetToSection(Campaign campaign) {
            // Rejecting null here means getArguments and getCampaign always see a real campaign.
            if (campaign == null) {
                throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
            }
            arguments.put("campaign", campaign);
        }

        @Override public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) arguments.get("campaign");
                // Parcelable is checked first. The campaign == null test would send a null value
                // in as a null Parcelable instead of reaching the exception branch.
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    __result.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    __result.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    // Whether Campaign implements either interface is fixed for the class, so if
                    // this branch is reached once, every call reaches it.
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override public int getActionId() {
            return R.id.action_edit_budget_to_section;
        }

        public Campaign getCampaign() {
            return (Campaign) arguments.get("campaign");
        }

        @Override public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEditBudgetToSection that = (ActionEditBudgetToSection) object;
            // Two actions match only if both hold the key or both lack it, and then only if their
            // campaigns match as well.
            if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
                return false;
            }
            // Null-safe comparison: two null campaigns count as equal, while null and non-null do
            // not.
            if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override public int hashCode() {
            int result = 1;
            // With campaign hash h and action id a, the result becomes 31 + h here and then 961 +
            // 31h + a below. These use the same two values that equals compares.
            result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override public String toString() {
            return "ActionEditBudgetToSection(actionId=" + getActionId() + "){"
                   + "campaign=" + getCampaign()
                   + "}";
        }
    }

}
