/*
 * Holds the navigation arguments for a campaign audience destination. fromBundle checks that a
 * non-null campaign and a non-null title are both present and copies them into a private map,
 * which the getters read back. equals, hashCode and toString are defined over those two entries,
 * so two instances built from bundles with equal campaign and title compare equal.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignAudienceFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name: a Campaign under "campaign" and a String under "title", cast
     * by the getters on each read.
     */
    private final HashMap arguments;

    /**
     * Private, so instances come only from fromBundle, which fills both keys before returning.
     */
    private CampaignAudienceFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static CampaignAudienceFragmentArgs fromBundle(Bundle bundle) {
        CampaignAudienceFragmentArgs campaignAudienceFragmentArgs = new CampaignAudienceFragmentArgs();
        // Set before get so that a parcelled Campaign is rebuilt with this class's loader.
        bundle.setClassLoader(CampaignAudienceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("campaign")) {
            // Checks the Campaign type itself, not the bundle's content, so for a given Campaign
            // class it either always throws or never does.
            if (!Parcelable.class.isAssignableFrom(Campaign.class) && !Serializable.class.isAssignableFrom(Campaign.class)) {
                throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of another type under "campaign" fails this cast with a
                // ClassCastException rather than the argument errors below.
                Campaign campaign = (Campaign) bundle.get("campaign");

                if (campaign == null) {
                    throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
                } else {
                    campaignAudienceFragmentArgs.arguments.put("campaign", campaign);
                    // Title is checked only after campaign passes, so when both are missing the
                    // campaign error is the one reported.
                    if (bundle.containsKey("title")) {
                        String title = bundle.getString("title");

                        if (title == null) {
                            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                        } else {
                            campaignAudienceFragmentArgs.arguments.put("title", title);
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
                    }
                    return campaignAudienceFragmentArgs;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        }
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
        } else if (object != null && this.getClass() == object.getClass()) {
            CampaignAudienceFragmentArgs campaignAudienceFragmentArgs = (CampaignAudienceFragmentArgs) object;

            // Compares the presence of each key first, then the values with null-tolerant equals;
            // after fromBundle both keys are always present.
            if (this.arguments.containsKey("campaign") != campaignAudienceFragmentArgs.arguments.containsKey("campaign")) {
                return false;
            } else {
                if (this.getCampaign() != null) {
                    if (!this.getCampaign().equals(campaignAudienceFragmentArgs.getCampaign())) {
                        return false;
                    }
                } else if (campaignAudienceFragmentArgs.getCampaign() != null) {
                    return false;
                }

                if (this.arguments.containsKey("title") != campaignAudienceFragmentArgs.arguments.containsKey("title")) {
                    return false;
                } else {
                    if (this.getTitle() != null) {
                        if (!this.getTitle().equals(campaignAudienceFragmentArgs.getTitle())) {
                            return false;
                        }
                    } else if (campaignAudienceFragmentArgs.getTitle() != null) {
                        return false;
                    }
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: a campaign hash of 7 and a title hash of 3 give 31 * (7 + 31) + 3 = 1181.
        int hashCode = (this.getCampaign() != null ? this.getCampaign().hashCode() : 0);

        return 31 * (hashCode + 31) + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Relies on the toString of the campaign and the raw title.
        return "CampaignAudienceFragmentArgs{" +
                "campaign=" + this.getCampaign() +
                ", title=" + this.getTitle() +
                "}";
    }
}
