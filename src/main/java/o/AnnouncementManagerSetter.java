/*
 * Member injector for MainViewModel that sets the view model's announcement dialog manager by
 * writing its field directly.
 */
package o;

import com.belsarel.android.main.MainViewModel;

public final class AnnouncementManagerSetter implements MemberInjector<MainViewModel> {
  public static void setAnnouncementManager(MainViewModel instance,
      AnnouncementDialogManager announcementManager) {
    instance.announcementManager = announcementManager;
  }
}
