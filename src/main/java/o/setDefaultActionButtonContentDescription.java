/*
 * Builds a navigation action that opens the add-budget screen with a required campaign argument.
 * The static factory creates the action object. Navigation then reads its action id and turns its
 * argument map into a Bundle through getArguments. The class also defines value equality so two
 * actions with equal campaigns compare equal.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class setDefaultActionButtonContentDescription {
    /**
     * Fails with IllegalArgumentException when campaign is null, because the constructor rejects
     * it.
     */
    public static ActionBudgetDetailToAddBudget actionBudgetDetailToAddBudget(Campaign campaign) {
        return new ActionBudgetDetailToAddBudget(campaign);
    }

    public static class ActionBudgetDetailToAddBudget implements NavDirections {
        /**
         * Argument map keyed by name. The constructor only ever stores "campaign", and only with a
         * non-null value.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.action_budget_detail_to_add_budget;
        }

        /**
         * The constructor is private, so the static factory is the only way to create this action.
         */
        private ActionBudgetDetailToAddBudget(Campaign campaign) {
            this.arguments = new HashMap();
            if (campaign != null) {
                this.arguments.put("campaign", campaign);
                return;
            }
            throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // This check is always true for instances from the constructor. It keeps the Bundle
            // empty if the key were ever absent.
            if (this.arguments.containsKey("campaign")) {
                Campaign campaign = (Campaign) this.arguments.get("campaign");
                // Parcelable takes priority over Serializable. The null case also uses
                // putParcelable, since casting null succeeds. If the class is neither, the failure
                // happens here when the Bundle is built, not when the action is created.
                if (Parcelable.class.isAssignableFrom(Campaign.class) || campaign == null) {
                    bundle.putParcelable("campaign", Parcelable.class.cast(campaign));
                } else if (Serializable.class.isAssignableFrom(Campaign.class)) {
                    bundle.putSerializable("campaign", Serializable.class.cast(campaign));
                } else {
                    throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public Campaign getCampaign() {
            return (Campaign) this.arguments.get("campaign");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Two actions are equal when both have the campaign key or both lack it, their
            // campaigns are equal or both null, and their action ids match.
            ActionBudgetDetailToAddBudget actionBudgetDetailToAddBudget = (ActionBudgetDetailToAddBudget) obj;
            if (this.arguments.containsKey("campaign") != actionBudgetDetailToAddBudget.arguments.containsKey("campaign")) {
                return false;
            }
            if (getCampaign() != null) {
                if (!getCampaign().equals(actionBudgetDetailToAddBudget.getCampaign())) {
                    return false;
                }
            } else if (actionBudgetDetailToAddBudget.getCampaign() != null) {
                return false;
            }
            if (getActionId() == actionBudgetDetailToAddBudget.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Built from the campaign hash and the action id, so equal actions give equal hashes.
            // For example, a null campaign gives (0 + 31) * 31 + id, which is 961 + id.
            return (((getCampaign() != null ? getCampaign().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionBudgetDetailToAddBudget(actionId=" + getActionId() + "){campaign=" + getCampaign() + "}";
        }
    }
}
