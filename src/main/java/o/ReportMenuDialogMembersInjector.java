package o;

import app.ReportViewModelFactory;
import com.belsarel.live.ui.menus.ReportMenuDialog;

public final class ReportMenuDialogMembersInjector implements MembersInjector<ReportMenuDialog> {
  public static void injectReportViewModelFactory(
      ReportMenuDialog instance, ReportViewModelFactory reportViewModelFactory) {
    // Assigned directly from another package, so the field must stay public.
    instance.reportViewModelFactory = reportViewModelFactory;
  }
}
