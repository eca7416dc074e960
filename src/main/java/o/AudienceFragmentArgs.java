/*
 * Reads the two required navigation arguments, a Campaign and a title string, from a Bundle into a
 * private map and exposes them through typed getters. The constructor is private, so fromBundle is
 * the only way to build an instance here. It checks each key for presence and a non-null value and
 * throws IllegalArgumentException otherwise, so any returned object holds both entries. equals,
 * hashCode and toString all read through the same getters, so two instances compare by their
 * argument values.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class AudienceFragmentArgs implements NavArgs {
    /**
     * Holds the keys "campaign" and "title"; the getters cast the values back, so each key must
     * map to its matching type.
     */
    private final HashMap arguments;
    
    private AudienceFragmentArgs() {
        this.arguments = new HashMap();
    }
    
    @SuppressWarnings("unchecked")
	public static AudienceFragmentArgs fromBundle(final Bundle bundle) {
        final AudienceFragmentArgs audienceFragmentArgs = new AudienceFragmentArgs();
        // The class loader is set before any read so the bundle can rebuild the Campaign object
        // from its stored form.
        bundle.setClassLoader(AudienceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("campaign")) {
            // Fails early if Campaign cannot be stored in a Bundle at all, before the value is
            // read.
            if (!Parcelable.class.isAssignableFrom(Campaign.class) && !Serializable.class.isAssignableFrom(Campaign.class)) {
                throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns the value untyped; a key that is present but holds null reaches
            // the null check below.
            final Campaign campaign = (Campaign) bundle.get("campaign");
            if (campaign == null) {
                throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
            }
            audienceFragmentArgs.arguments.put("campaign", campaign);
        }
        else {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        }
        // Campaign is validated first, so a bundle missing both keys reports the campaign error,
        // not the title one.
        if (bundle.containsKey("title")) {
            final String string = bundle.getString("title");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            audienceFragmentArgs.arguments.put("title", string);
            return audienceFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    
    public Campaign getCampaign() {
        return (Campaign) this.arguments.get("campaign");
    }
    
    public String getTitle() {
        return (String) this.arguments.get("title");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final AudienceFragmentArgs audienceFragmentArgs = (AudienceFragmentArgs)o;
        if (this.arguments.containsKey("campaign") != audienceFragmentArgs.arguments.containsKey("campaign")) {
            return false;
        }
        if (this.getCampaign() != null) {
            if (!this.getCampaign().equals(audienceFragmentArgs.getCampaign())) {
                return false;
            }
        }
        else if (audienceFragmentArgs.getCampaign() != null) {
            return false;
        }
        // Key presence is compared first, then the titles, with null counted as equal only to
        // null.
        return this.arguments.containsKey("title") == audienceFragmentArgs.arguments.containsKey("title") && ((this.getTitle() == null) ? (audienceFragmentArgs.getTitle() == null) : this.getTitle().equals(audienceFragmentArgs.getTitle()));
    }
    
    @Override
    public int hashCode() {
        int campaignHash = 0;
        if (this.getCampaign() != null) {
            campaignHash = this.getCampaign().hashCode();
        }
        int titleHash = 0;
        if (this.getTitle() != null) {
            titleHash = this.getTitle().hashCode();
        }
        // Each null argument counts as 0; for example, campaignHash 2 and titleHash 5 give (31 +
        // 2) * 31 + 5 = 1028.
        return (31 + campaignHash) * 31 + titleHash;
    }
    
    @Override
    public String toString() {
        return "AudienceFragmentArgs{campaign=" + this.getCampaign() + ", title=" + this.getTitle() + "}";
    }
}
