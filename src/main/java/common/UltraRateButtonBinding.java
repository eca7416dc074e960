package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.ultrarate.R;

/** View binding of layout ultra_rate_button (a merge into the button): its country flag and label. */
public final class UltraRateButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView countryFlagImageView;

  @NonNull
  public final TextView textLabel;

  private UltraRateButtonBinding(@NonNull View rootView, @NonNull ImageView countryFlagImageView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.countryFlagImageView = countryFlagImageView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UltraRateButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.ultra_rate_button, parent);
    ImageView countryFlagImageView = ViewBindings.findChildViewById(parent, R.id.countryFlagImageView);
    TextView textLabel = ViewBindings.findChildViewById(parent, R.id.textLabel);
    return new UltraRateButtonBinding(parent, countryFlagImageView, textLabel);
  }
}
