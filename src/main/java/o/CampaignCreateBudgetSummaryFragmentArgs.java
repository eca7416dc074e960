/*
 * Wraps the navigation arguments for a screen in a map whose only key is "campaign". fromBundle is
 * the only way to build an instance. It reads the campaign from a Bundle and throws unless the
 * value is present and non-null. getCampaign reads the value back, and equals, hashCode and
 * toString all work from that same entry, so two instances match when their campaigns are equal.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignCreateBudgetSummaryFragmentArgs implements NavArgs {
    /**
     * Holds argument values by name; the private constructor leaves it empty and fromBundle adds
     * only "campaign", so it ends up with at most one entry.
     */
    private final HashMap arguments = new HashMap();

    private CampaignCreateBudgetSummaryFragmentArgs() {
    }

    public static CampaignCreateBudgetSummaryFragmentArgs fromBundle(Bundle bundle) {
        CampaignCreateBudgetSummaryFragmentArgs campaignCreateBudgetSummaryFragmentArgs = new CampaignCreateBudgetSummaryFragmentArgs();
        // Sets the Bundle's class loader before any get, so the Bundle can load the Campaign class
        // when it unparcels the stored value.
        bundle.setClassLoader(CampaignCreateBudgetSummaryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("campaign")) {
            // Checks the Campaign class itself, not the stored value, so this branch gives the
            // same result on every call.
            if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
                Campaign campaign = (Campaign) bundle.get("campaign");
                if (campaign != null) {
                    campaignCreateBudgetSummaryFragmentArgs.arguments.put("campaign", campaign);
                    return campaignCreateBudgetSummaryFragmentArgs;
                }
                // The key is present but holds null, which this argument does not allow, so the
                // call fails instead of returning an instance.
                throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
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
        CampaignCreateBudgetSummaryFragmentArgs campaignCreateBudgetSummaryFragmentArgs = (CampaignCreateBudgetSummaryFragmentArgs) obj;
        // Compares whether each map holds "campaign" at all, because getCampaign returns null both
        // for a missing key and for a stored null.
        if (this.arguments.containsKey("campaign") != campaignCreateBudgetSummaryFragmentArgs.arguments.containsKey("campaign")) {
            return false;
        }
        if (getCampaign() == null ? campaignCreateBudgetSummaryFragmentArgs.getCampaign() != null : !getCampaign().equals(campaignCreateBudgetSummaryFragmentArgs.getCampaign())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null campaign hashes to 31; a campaign whose hashCode is 5 gives 36.
        return 31 + (getCampaign() != null ? getCampaign().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CampaignCreateBudgetSummaryFragmentArgs{campaign=" + getCampaign() + "}";
    }
}
