/*
 * Dagger members injector that sets a dialog's report view-model factory field. It fetches a value
 * from the provider on each injection.
 */
package o;

import app.ReportViewModelFactory;
import com.belsarel.live.ui.menus.ReportMenuDialog;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportMenuDialogMembersInjector implements MembersInjector<ReportMenuDialog> {
  private final Provider<ReportViewModelFactory> reportViewModelFactoryProvider;

  public ReportMenuDialogMembersInjector(Provider<ReportViewModelFactory> reportViewModelFactoryProvider) {
    this.reportViewModelFactoryProvider = reportViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReportMenuDialog instance) {
    injectReportViewModelFactory(instance, reportViewModelFactoryProvider.get());
  }

  /**
   * Being static, this method assigns the field directly from a factory the caller already holds,
   * without needing an injector instance.
   */
  public static void injectReportViewModelFactory(
      ReportMenuDialog instance, ReportViewModelFactory reportViewModelFactory) {
    instance.reportViewModelFactory = reportViewModelFactory;
  }
}
