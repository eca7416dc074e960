/*
 * Reads three navigation arguments from a Bundle: an optional Campaign and two required non-null
 * strings, campaignId and title. fromBundle validates them in that order and throws on the first
 * problem. A missing campaign is stored as null rather than rejected, so every instance holds all
 * three keys. equals, hashCode and toString work from the stored map.
 */
package core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class GoldenGemAdDetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private GoldenGemAdDetailsFragmentArgs() {
    }

    public static GoldenGemAdDetailsFragmentArgs fromBundle(Bundle bundle) {
        GoldenGemAdDetailsFragmentArgs __result = new GoldenGemAdDetailsFragmentArgs();
        // Sets the class loader so a stored Campaign can be unmarshalled before it is read.
        bundle.setClassLoader(GoldenGemAdDetailsFragmentArgs.class.getClassLoader());
        // Unlike the other argument classes, campaign is optional here. When the key is absent,
        // null is stored explicitly so containsKey still reports it.
        if (bundle.containsKey("campaign")) {
            if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
                // A key present with a null value is accepted as null. A non-Campaign value fails
                // the cast with ClassCastException.
                __result.arguments.put("campaign", (Campaign) bundle.get("campaign"));
            } else {
                throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("campaign", null);
        }
        // campaignId is checked even when campaign was absent; its absence is always an error.
        if (!bundle.containsKey("campaignId")) {
            throw new IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue");
        }
        // getString returns null for a stored null or a non-String value, and both are rejected
        // below.
        String campaignId = bundle.getString("campaignId");
        if (campaignId != null) {
            __result.arguments.put("campaignId", campaignId);
            // title is only examined once campaignId has passed, so a bundle missing both reports
            // campaignId.
            if (!bundle.containsKey("title")) {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            String title = bundle.getString("title");
            if (title != null) {
                __result.arguments.put("title", title);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Argument \"campaignId\" is marked as non-null but was passed a null value.");
        }
    }

    public Campaign getCampaign() {
        return (Campaign) this.arguments.get("campaign");
    }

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
        GoldenGemAdDetailsFragmentArgs that = (GoldenGemAdDetailsFragmentArgs) object;
        // fromBundle always stores all three keys, so these presence checks never differ between
        // instances it built.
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
        // title is the last field compared, so its result decides equality once the earlier checks
        // pass.
        if (getTitle() != null) {
            if (!getTitle().equals(that.getTitle())) {
                return false;
            }
            return true;
        } else if (that.getTitle() != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result;
        int result2 = 0;
        if (getCampaign() != null) {
            result = (1 * 31) + getCampaign().hashCode();
        } else {
            result = (1 * 31) + 0;
        }
        // Example: null campaign (31), campaignId hash 2 and title hash 3 give 31*31+2=963, then
        // 963*31+3=29856.
        int result3 = (result * 31) + (getCampaignId() != null ? getCampaignId().hashCode() : 0);
        if (getTitle() != null) {
            result2 = getTitle().hashCode();
        }
        return (result3 * 31) + result2;
    }

    @Override
    public String toString() {
        return "GoldenGemAdDetailsFragmentArgs{campaign=" + getCampaign() + ", campaignId=" + getCampaignId() + ", title=" + getTitle() + "}";
    }
}
