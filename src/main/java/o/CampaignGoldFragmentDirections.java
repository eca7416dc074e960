package o;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;

public class CampaignGoldFragmentDirections {
  private CampaignGoldFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOpenTutorial() {
    return new ActionOnlyNavDirections(R.id.action_open_tutorial);
  }

  @NonNull
  public static NavDirections actionOpenCampaignsList() {
    return new ActionOnlyNavDirections(R.id.action_open_campaigns_list);
  }
}
