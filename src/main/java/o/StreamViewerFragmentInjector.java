package o;

import com.belsarel.live.ui.viewer.StreamViewerFragment;

public final class StreamViewerFragmentInjector {
  public static void injectViewModelFactory(
      StreamViewerFragment instance, UserSelectionViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
