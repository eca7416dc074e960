package o;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.belsarel.profile.data.model.Otp;

/** The phone confirmation screen's argument: the code request ("otp") it confirms, which it must be given. */
public class PhoneConfirmationArgs implements NavArgs {
  @NonNull
  private final Otp otp;

  private PhoneConfirmationArgs(@NonNull Otp otp) {
    this.otp = otp;
  }

  @NonNull
  public static PhoneConfirmationArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(PhoneConfirmationArgs.class.getClassLoader());
    Otp otp = bundle.getParcelable("otp");
    if (otp == null) {
      throw new IllegalArgumentException("Argument \"otp\" is missing and does not have an android:defaultValue");
    }
    return new PhoneConfirmationArgs(otp);
  }

  @NonNull
  public Otp getOtp() {
    return otp;
  }
}
