/*
 * View binding for the ultra-rate preview button layout, holding its label and country flag views.
 * inflate puts the layout's views directly into the given parent and binds against that parent.
 * bind finds both children and throws, naming the first one it cannot find.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class CampaignPreviewUltraRateButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final CircleImageView countryFlagImageView;

  private CampaignPreviewUltraRateButtonBinding(@NonNull View rootView,
      @NonNull AppCompatTextView label, @NonNull CircleImageView countryFlagImageView) {
    this.rootView = rootView;
    this.label = label;
    this.countryFlagImageView = countryFlagImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignPreviewUltraRateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the parent becomes the binding's root.
    inflater.inflate(R.layout.campaign_preview_ultra_rate_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CampaignPreviewUltraRateButtonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so only a full set of views reaches the return. Example: if labelAppCompatTextView is
    // missing, the flag is never looked up and the message names the label's id.
    missingId: {
      id = R.id.labelAppCompatTextView;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.ultraRatePreviewCountryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      return new CampaignPreviewUltraRateButtonBinding(rootView, label, countryFlagImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
