package o;

import com.belsarel.live.ui.viewerlist.ViewerListDialog;

public final class ViewerListDialogInjector {
  public static void injectViewModelFactory(
      ViewerListDialog instance, ViewerListViewModelFactory viewerListViewModelFactory) {
    instance.viewerListViewModelFactory = viewerListViewModelFactory;
  }
}
