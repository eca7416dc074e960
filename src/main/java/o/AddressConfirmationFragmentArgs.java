package o;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** The address confirmation screen's arguments: the picked place's address and coordinates. */
public class AddressConfirmationFragmentArgs implements NavArgs {
  @Nullable
  private final String location;
  @Nullable
  private final Double latitude;
  @Nullable
  private final Double longitude;

  private AddressConfirmationFragmentArgs(@Nullable String location, @Nullable Double latitude, @Nullable Double longitude) {
    this.location = location;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @NonNull
  public static AddressConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(AddressConfirmationFragmentArgs.class.getClassLoader());
    return new AddressConfirmationFragmentArgs(
        bundle.getString("location"),
        bundle.containsKey("latitude") ? bundle.getDouble("latitude") : null,
        bundle.containsKey("longitude") ? bundle.getDouble("longitude") : null);
  }

  @Nullable
  public String getLocation() {
    return location;
  }

  @Nullable
  public Double getLatitude() {
    return latitude;
  }

  @Nullable
  public Double getLongitude() {
    return longitude;
  }
}
