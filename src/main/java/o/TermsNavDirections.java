package o;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsarel.campaigns.R;

public class TermsNavDirections {
  private TermsNavDirections() {
  }

  @NonNull
  public static NavDirections actionOpenCampaignsList() {
    return new ActionOnlyNavDirections(R.id.action_open_campaigns_list);
  }
}
