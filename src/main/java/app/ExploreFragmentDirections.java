/*
 * Builds the navigation actions that leave the explore screen: two actions that carry no
 * arguments, and one that opens an existing campaign with its ID and title. That action's
 * constructor rejects nulls, so both argument keys are always present. getArguments copies them
 * into a Bundle for the navigation library. equals and hashCode compare the two arguments together
 * with the action ID, so two actions with the same values count as equal.
 */
package app;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;

import java.util.HashMap;

public class ExploreFragmentDirections {
    public static ActionOpenExistingGoldenGem actionOpenExistingGoldenGem(String campaignId, String title) {
        return new ActionOpenExistingGoldenGem(campaignId, title);
    }

    public static NavDirections actionOpenCampaignsList() {
        // ActionOnlyNavDirections supplies an empty arguments Bundle.
        return new ActionOnlyNavDirections(R.id.action_open_campaigns_list);
    }

    public static NavDirections actionOpenTutorial() {
        return new ActionOnlyNavDirections(R.id.action_open_tutorial);
    }

    public static class ActionOpenExistingGoldenGem implements NavDirections {
        /**
         * Raw map keyed by argument name; its values are read back with String casts.
         */
        private final HashMap arguments = new HashMap();

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_open_existing_golden_gem;
        }

        private ActionOpenExistingGoldenGem(String campaignId, String title) {
            // campaignId is checked first, so when both arguments are null the message names
            // campaignId.
            if (campaignId == null) {
                throw new IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.");
            } else if (title != null) {
                this.arguments.put("campaignId", campaignId);
                this.arguments.put("title", title);
            } else {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The containsKey checks always pass, because the constructor either stores both keys
            // or throws.
            if (this.arguments.containsKey("campaignId")) {
                bundle.putString("campaignId", (String) this.arguments.get("campaignId"));
            }
            if (this.arguments.containsKey("title")) {
                bundle.putString("title", (String) this.arguments.get("title"));
            }
            return bundle;
        }

        public String getCampaignId() {
            return (String) this.arguments.get("campaignId");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionOpenExistingGoldenGem actionOpenExistingGoldenGem = (ActionOpenExistingGoldenGem) obj;
            // A key present on one side but not on the other makes the actions unequal, even
            // before the values are compared.
            if (this.arguments.containsKey("campaignId") != actionOpenExistingGoldenGem.arguments.containsKey("campaignId")) {
                return false;
            }
            if (getCampaignId() != null) {
                if (!getCampaignId().equals(actionOpenExistingGoldenGem.getCampaignId())) {
                    return false;
                }
            } else if (actionOpenExistingGoldenGem.getCampaignId() != null) {
                return false;
            }
            if (this.arguments.containsKey("title") != actionOpenExistingGoldenGem.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null) {
                if (!getTitle().equals(actionOpenExistingGoldenGem.getTitle())) {
                    return false;
                }
            } else if (actionOpenExistingGoldenGem.getTitle() != null) {
                return false;
            }
            if (getActionId() == actionOpenExistingGoldenGem.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Folds the fields with a multiplier of 31, starting from 1. For example, with
            // campaignId "a" (hash 97) and title "b" (hash 98): 31 + 97 = 128, 128 * 31 + 98 =
            // 4066, 4066 * 31 = 126046, and then the action ID is added.
            int hashCode = ((((1 * 31) + (getCampaignId() != null ? getCampaignId().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31;
            // An action ID of 0 would add 0 either way, so this branch does not change the result.
            if (getActionId() != 0) {
                i = getActionId();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "ActionOpenExistingGoldenGem(actionId=" + getActionId() + "){campaignId=" + getCampaignId() + ", title=" + getTitle() + "}";
        }
    }
}
