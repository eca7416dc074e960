package o;

import app.LiveViewModelFactory;
import com.belsarel.live.ui.streamer.MultiGuestHostActivity;

public final class MultiGuestHostActivityInjector {
  public static void injectViewModelFactory(
      MultiGuestHostActivity instance, LiveViewModelFactory streamHostViewModelFactory) {
    instance.streamHostViewModelFactory = streamHostViewModelFactory;
  }
}
