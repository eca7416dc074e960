/*
 * Rebuilds the navigation arguments of one destination from a Bundle, keeping its single required
 * Campaign under the "campaign" key in a map that the getter, equals, hashCode and toString all
 * read. fromBundle is the only way to get an instance, since the constructor is private, and it
 * rejects a bundle whose campaign is absent or null.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignCreateSectionTypeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CampaignCreateSectionTypeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CampaignCreateSectionTypeFragmentArgs fromBundle(Bundle bundle) {
    CampaignCreateSectionTypeFragmentArgs __result = new CampaignCreateSectionTypeFragmentArgs();
    // The bundle's class loader is set to this class's loader before reading, so a Campaign stored
    // inside it can be rebuilt when unpacked.
    bundle.setClassLoader(CampaignCreateSectionTypeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("campaign")) {
      Campaign campaign;
      if (Parcelable.class.isAssignableFrom(Campaign.class) || Serializable.class.isAssignableFrom(Campaign.class)) {
        campaign = (Campaign) bundle.get("campaign");
      } else {
        throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (campaign == null) {
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("campaign", campaign);
    } else {
      throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Campaign getCampaign() {
    return (Campaign) arguments.get("campaign");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    CampaignCreateSectionTypeFragmentArgs that = (CampaignCreateSectionTypeFragmentArgs) object;
    // Key presence is compared before values, so a missing key and a key holding null count as
    // different.
    if (arguments.containsKey("campaign") != that.arguments.containsKey("campaign")) {
      return false;
    }
    if (getCampaign() != null ? !getCampaign().equals(that.getCampaign()) : that.getCampaign() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null campaign the hash is 31 * 1 + 0 = 31.
    result = 31 * result + ((getCampaign() != null ? getCampaign().hashCode() : 0));
    return result;
  }

  @Override
  public String toString() {
    return "CampaignCreateSectionTypeFragmentArgs{"
        + "campaign=" + getCampaign()
        + "}";
  }
}
