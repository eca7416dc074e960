/*
 * Reads a single required, non-null Campaign from a navigation Bundle for a screen. fromBundle is
 * the only way to create an instance. It throws IllegalArgumentException when the key is missing
 * or null, and UnsupportedOperationException when Campaign implements neither Parcelable nor
 * Serializable. The getter, equals, hashCode and toString read the one stored value.
 */
package core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class SectionCategoryFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SectionCategoryFragmentArgs() {
    }

    public static SectionCategoryFragmentArgs fromBundle(Bundle bundle) {
        SectionCategoryFragmentArgs __result = new SectionCategoryFragmentArgs();
        // Sets the class loader first so bundle.get can rebuild the Campaign with the app's
        // classes.
        bundle.setClassLoader(SectionCategoryFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("campaign")) {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
            // A value of another type fails this cast with ClassCastException.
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
        SectionCategoryFragmentArgs that = (SectionCategoryFragmentArgs) object;
        // Always equal for instances from fromBundle, which stores the key every time.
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
            // Example: a campaign hash of 5 gives 31+5=36. The null branch yields 31, unreachable
            // through fromBundle.
            return (1 * 31) + getCampaign().hashCode();
        }
        return (1 * 31) + 0;
    }

    @Override
    public String toString() {
        return "SectionCategoryFragmentArgs{campaign=" + getCampaign() + "}";
    }
}
