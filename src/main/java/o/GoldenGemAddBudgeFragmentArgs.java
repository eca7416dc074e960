/*
 * Holds the single navigation argument, a non-null Campaign, for its destination: fromBundle
 * checks it and copies it into a private map, and campaign() reads it back. Equality, hashing and
 * the string form depend only on that campaign.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class GoldenGemAddBudgeFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private GoldenGemAddBudgeFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static GoldenGemAddBudgeFragmentArgs fromBundle(Bundle bundle) {
        GoldenGemAddBudgeFragmentArgs fragmentArgs = new GoldenGemAddBudgeFragmentArgs();
        // Needed before get so that a parcelled Campaign is rebuilt with this class's loader.
        bundle.setClassLoader(GoldenGemAddBudgeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("campaign")) {
            // Depends only on the Campaign type, not on the bundle, so for a given Campaign class
            // it either always throws or never does.
            if (!Parcelable.class.isAssignableFrom(Campaign.class) && !Serializable.class.isAssignableFrom(Campaign.class)) {
                throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of another type under this key fails the cast with a ClassCastException.
                Campaign campaign = (Campaign) bundle.get("campaign");

                if (campaign == null) {
                    throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
                } else {
                    fragmentArgs.arguments.put("campaign", campaign);
                    return fragmentArgs;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        }
    }

    public Campaign campaign() {
        return (Campaign) this.arguments.get("campaign");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            GoldenGemAddBudgeFragmentArgs fragmentArgs = (GoldenGemAddBudgeFragmentArgs) object;

            if (this.arguments.containsKey("campaign") != fragmentArgs.arguments.containsKey("campaign")) {
                return false;
            } else {
                // Null-tolerant comparison, although fromBundle never stores null.
                if (this.campaign() != null) {
                    if (!this.campaign().equals(fragmentArgs.campaign())) {
                        return false;
                    }
                } else if (fragmentArgs.campaign() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = (this.campaign() != null ? this.campaign().hashCode() : 0);

        // Example: a campaign hash of 7 gives 38.
        return hashCode + 31;
    }

    @Override
    public String toString() {
        return "GoldenGemAddBudgeFragmentArgs{" +
                "campaign=" + this.campaign() +
                "}";
    }
}
