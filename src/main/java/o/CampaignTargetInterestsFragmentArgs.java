/*
 * Carries one required navigation argument, a non-null Campaign stored under the key "campaign".
 * fromBundle is the only way to build an instance: it checks the Bundle and puts the value into a
 * private map, and getCampaign, equals, hashCode and toString all read from that map.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignTargetInterestsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the only entry ever put is "campaign", and only fromBundle puts it.
   */
  private final HashMap arguments = new HashMap();

  private CampaignTargetInterestsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CampaignTargetInterestsFragmentArgs fromBundle(Bundle bundle) {
    CampaignTargetInterestsFragmentArgs __result = new CampaignTargetInterestsFragmentArgs();
    // The Bundle needs the app's class loader to unmarshal a Campaign; without it, reading a
    // Parcelable value can fail with ClassNotFoundException.
    bundle.setClassLoader(CampaignTargetInterestsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("campaign")) {
      // The check is on the Campaign class and not on the value, so it gives the same result on
      // every call.
      if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
        Campaign campaign = (Campaign) bundle.get("campaign");
        // A key that is present but holds null is rejected here, while a missing key is rejected
        // by the outer else; both throw IllegalArgumentException.
        if (campaign == null) {
          throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("campaign", campaign);
      } else {
        throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Campaign getCampaign() {
    return (Campaign) arguments.get("campaign");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CampaignTargetInterestsFragmentArgs that = (CampaignTargetInterestsFragmentArgs) object;
    if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
      return false;
    }
    // Compares the campaigns with Campaign.equals, and two null campaigns count as equal.
    if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a null campaign the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getCampaign() != null ? getCampaign().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CampaignTargetInterestsFragmentArgs{"
        + "campaign=" + getCampaign()
        + "}";
  }
}
