/*
 * Reads a screen's navigation arguments from a Bundle, requiring a non-null Campaign and an int
 * maximumSelectedUser. The private constructor makes fromBundle the only way to create an
 * instance. fromBundle validates each key in turn, throwing on the first problem, and stores
 * accepted values in a map that the getters, equals and hashCode read.
 */
package core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignSelectUsersFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CampaignSelectUsersFragmentArgs() {
    }

    public static CampaignSelectUsersFragmentArgs fromBundle(Bundle bundle) {
        CampaignSelectUsersFragmentArgs __result = new CampaignSelectUsersFragmentArgs();
        // Sets the class loader before reading so the stored Campaign can be unmarshalled with the
        // app's own classes.
        bundle.setClassLoader(CampaignSelectUsersFragmentArgs.class.getClassLoader());
        // A missing key and a key present with a null value raise different messages.
        if (!bundle.containsKey("campaign")) {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
            // bundle.get returns Object; a value of another type fails this cast with
            // ClassCastException.
            Campaign campaign = (Campaign) bundle.get("campaign");
            if (campaign != null) {
                __result.arguments.put("campaign", campaign);
                // Checked only after campaign is accepted, so a bundle missing both keys reports
                // campaign.
                if (!bundle.containsKey("maximumSelectedUser")) {
                    throw new IllegalArgumentException("Required argument \"maximumSelectedUser\" is missing and does not have an android:defaultValue");
                }
                // Bundle.getInt returns 0 when the stored value is not an int, so such a value is
                // accepted as zero.
                __result.arguments.put("maximumSelectedUser", Integer.valueOf(bundle.getInt("maximumSelectedUser")));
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

    public int getMaximumSelectedUser() {
        // Unboxing would fail if the key were absent, but fromBundle always stores it.
        return ((Integer) this.arguments.get("maximumSelectedUser")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CampaignSelectUsersFragmentArgs that = (CampaignSelectUsersFragmentArgs) object;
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
        if (this.arguments.containsKey("maximumSelectedUser") != that.arguments.containsKey("maximumSelectedUser")) {
            return false;
        }
        if (getMaximumSelectedUser() == that.getMaximumSelectedUser()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result;
        if (getCampaign() != null) {
            result = (1 * 31) + getCampaign().hashCode();
        } else {
            result = (1 * 31) + 0;
        }
        // Example: campaign hash 4 and maximumSelectedUser 3 give 31+4=35, then 35*31+3=1088.
        return (result * 31) + getMaximumSelectedUser();
    }

    @Override
    public String toString() {
        return "CampaignSelectUsersFragmentArgs{campaign=" + getCampaign() + ", maximumSelectedUser=" + getMaximumSelectedUser() + "}";
    }
}
