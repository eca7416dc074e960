/*
 * Reads a single required, non-null Campaign from a navigation Bundle for a screen. fromBundle is
 * the only entry point. It throws IllegalArgumentException when the key is missing or null, and
 * UnsupportedOperationException when Campaign implements neither Parcelable nor Serializable.
 * equals, hashCode and toString all derive from that one stored value.
 */
package core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignTargetLocationFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CampaignTargetLocationFragmentArgs() {
    }

    public static CampaignTargetLocationFragmentArgs fromBundle(Bundle bundle) {
        CampaignTargetLocationFragmentArgs __result = new CampaignTargetLocationFragmentArgs();
        // Sets the class loader before bundle.get so the Campaign object can be rebuilt from its
        // stored form.
        bundle.setClassLoader(CampaignTargetLocationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("campaign")) {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
            // A stored value that is not a Campaign fails this cast with ClassCastException rather
            // than IllegalArgumentException.
            Campaign campaign = (Campaign) bundle.get("campaign");
            if (campaign != null) {
                __result.arguments.put("campaign", campaign);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public Campaign getCampaign() {
        return (Campaign) this.arguments.get("campaign");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CampaignTargetLocationFragmentArgs that = (CampaignTargetLocationFragmentArgs) object;
        // fromBundle always stores the key, so this presence check only matters for instances from
        // the same source.
        if (this.arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
            return false;
        }
        if (getCampaign() != null) {
            if (!getCampaign().equals(that.getCampaign())) {
                return false;
            }
            return true;
        } else if (that.getCampaign() != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        if (getCampaign() != null) {
            // Example: a campaign hash of 7 gives 31+7=38. The null branch returns 31, which
            // fromBundle never produces.
            return (1 * 31) + getCampaign().hashCode();
        }
        return (1 * 31) + 0;
    }

    @Override
    public String toString() {
        return "CampaignTargetLocationFragmentArgs{campaign=" + getCampaign() + "}";
    }
}
