/*
 * Navigation arguments holding one required, non-null Campaign under the key "campaign". The
 * constructor is private, so fromBundle is the only way to build an instance. It checks the bundle
 * and stores the value in a private map, and getCampaign, equals, hashCode and toString all read
 * that map.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.belsarel.campaigns.datamodel.Campaign;

import java.io.Serializable;
import java.util.HashMap;

public class CampaignDetailsArgs implements NavArgs {
  private final HashMap arguments = new HashMap<>();

  private CampaignDetailsArgs() {}
  
  public static CampaignDetailsArgs fromBundle(Bundle bundle) {
    CampaignDetailsArgs campaignDetailsAdditionalBudgetDetailsFragmentArgs = new CampaignDetailsArgs();
    // The class loader is set before any read so the bundle can unmarshal the Campaign class
    // stored in it.
    bundle.setClassLoader(CampaignDetailsArgs.class.getClassLoader());
    if (bundle.containsKey("campaign")) {
      // Campaign must be Parcelable or Serializable to come out of a Bundle, so this throws before
      // any value is read.
      if (!Parcelable.class.isAssignableFrom(Campaign.class) && !Serializable.class.isAssignableFrom(Campaign.class))
        throw new UnsupportedOperationException(Campaign.class.getName() + " must implement Parcelable or Serializable or must be an Enum."); 
      Campaign campaign = (Campaign)bundle.get("campaign");
      // A key that is present but holds null throws IllegalArgumentException instead of storing
      // null.
      if (campaign == null)
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value."); 
      campaignDetailsAdditionalBudgetDetailsFragmentArgs.arguments.put("campaign", campaign);
      return campaignDetailsAdditionalBudgetDetailsFragmentArgs;
    } 
    throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
  }
  
  public Campaign getCampaign() {
    return (Campaign)this.arguments.get("campaign");
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other == null || getClass() != other.getClass())
      return false; 
    CampaignDetailsArgs campaignDetailsAdditionalBudgetDetailsFragmentArgs = (CampaignDetailsArgs)other;
    // Two instances are equal when both hold or both lack the key and their campaigns are equal;
    // two nulls count as equal.
    return this.arguments.containsKey("campaign") != campaignDetailsAdditionalBudgetDetailsFragmentArgs.arguments.containsKey("campaign") ? false : ((getCampaign() != null) ? getCampaign().equals(campaignDetailsAdditionalBudgetDetailsFragmentArgs.getCampaign()) : (campaignDetailsAdditionalBudgetDetailsFragmentArgs.getCampaign() == null));
  }
  
  @Override
  public int hashCode() {
    // Starts at 31 (1 * 31) and adds the campaign's hash, or 0 for null, so equal instances hash
    // alike.
    return 1 * 31 + ((getCampaign() != null) ? getCampaign().hashCode() : 0);
  }
  
  @Override
  public String toString() {
    return "GoldenGemAdditionalBudgetDetailsFragmentArgs{campaign=" + getCampaign() + "}";
  }
}
