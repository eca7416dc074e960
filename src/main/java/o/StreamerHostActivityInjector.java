package o;

import app.LiveViewModelFactory;
import com.belsarel.live.ui.streamer.StreamerHostActivity;

public final class StreamerHostActivityInjector {
  public static void injectViewModelFactory(
      StreamerHostActivity instance, LiveViewModelFactory streamHostViewModelFactory) {
    instance.streamHostViewModelFactory = streamHostViewModelFactory;
  }
}
