/*
 * Reads the required campaign argument from a navigation Bundle, keeps it in a map, and exposes it
 * with value-based equality, hashing and a readable string. The constructor is private and
 * fromBundle is the only way to build an instance, so an instance only exists when the bundle held
 * a non-null campaign.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignCreateMaxPostsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CampaignCreateMaxPostsFragmentArgs() {
  }

  public static CampaignCreateMaxPostsFragmentArgs fromBundle(Bundle bundle) {
    CampaignCreateMaxPostsFragmentArgs __result = new CampaignCreateMaxPostsFragmentArgs();
    // The class loader is set before bundle.get so that a Parcelable Campaign can be rebuilt with
    // this app's classes.
    bundle.setClassLoader(CampaignCreateMaxPostsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("campaign")) {
      // This tests the Campaign type, not the stored value, so the outcome is the same for every
      // bundle.
      if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
        Campaign campaign = (Campaign) bundle.get("campaign");
        if (campaign == null) {
          throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("campaign", campaign);
      } else {
        throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key fails at once because there is no default value to use instead.
      throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Campaign getCampaign() {
    return (Campaign) arguments.get("campaign");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CampaignCreateMaxPostsFragmentArgs that = (CampaignCreateMaxPostsFragmentArgs) object;
    if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
      return false;
    }
    if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the campaign hash times 31, so a null campaign gives 31*1+0 = 31.
    result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CampaignCreateMaxPostsFragmentArgs{"
        + "campaign=" + getCampaign()
        + "}";
  }
}
