/*
 * Builds the view-model factories of the live streaming screens on demand and writes each one into
 * its screen through an injector helper. Every provider method creates new objects on each call.
 * Repositories are made from services that static factory classes take from one ServiceModule, and
 * are then wrapped together with the Application into a factory. Nothing is cached, so two
 * injections never share a repository. A component comes only from the Builder, which needs the
 * Application before build.
 */
package o;

import android.app.Application;

import app.LiveViewModelFactory;
import app.ReportViewModelFactory;
import com.belsarel.live.di.ServiceModule;
import com.belsarel.live.ui.menus.ReportMenuDialog;
import com.belsarel.live.ui.streamer.MultiGuestHostActivity;
import com.belsarel.live.ui.streamer.StreamerHostActivity;
import com.belsarel.live.ui.viewer.StreamViewerFragment;
import com.belsarel.live.ui.viewerlist.ViewerListDialog;
import dagger.internal.Preconditions;

// Creates the dependencies of the live screens and hands them to each screen.
public final class DaggerLiveComponent implements LiveComponent {
  private final DaggerLiveComponent self = this;

  private final Application application;

  private final ServiceModule serviceModule;

  /**
   * Private, so instances come only from Builder.build, which passes a new ServiceModule and the
   * checked Application.
   */
  private DaggerLiveComponent(ServiceModule serviceModuleParam, Application applicationParam) {
    this.application = applicationParam;
    this.serviceModule = serviceModuleParam;
  }

  public static LiveComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ReportRepository on each call from a report service and a report API, both taken
   * from the same module, so every caller below gets its own copy.
   */
  private ReportRepository reportRepository() {
    return new ReportRepository(ReportServiceFactory.provide(serviceModule), ReportApiFactory.provide(serviceModule));
  }

  private ReportViewModelFactory reportMenuViewModelFactory() {
    return new ReportViewModelFactory(application, reportRepository());
  }

  private LivePostRepository viewerRepository() {
    return new LivePostRepository(ViewerServiceFactory.provide(serviceModule));
  }

  private ViewerListViewModelFactory viewerListViewModelFactory() {
    return new ViewerListViewModelFactory(application, viewerRepository());
  }

  private LiveFileUploadRepository streamerRepository() {
    return new LiveFileUploadRepository(StreamerServiceFactory.provide(serviceModule));
  }

  private ChatModerator streamRepository() {
    return new ChatModerator(StreamServiceFactory.provide(serviceModule));
  }

  /**
   * Calls four repository methods, so each streamer factory holds its own new upload, viewer,
   * report and chat repositories, distinct from those built for the other factories.
   */
  private LiveViewModelFactory streamerViewModelFactory() {
    return new LiveViewModelFactory(application, streamerRepository(), viewerRepository(), reportRepository(), streamRepository());
  }

  private UserSelectionViewModelFactory streamViewerViewModelFactory() {
    return new UserSelectionViewModelFactory(application, viewerRepository(), streamRepository());
  }

  @Override
  public void inject(ReportMenuDialog reportMenuDialog) {
    injectReportMenuDialog(reportMenuDialog);
  }

  @Override
  public void inject(ViewerListDialog viewerListDialog) {
    injectViewerListDialog(viewerListDialog);
  }

  @Override
  public void inject(StreamerHostActivity streamerHostActivity) {
    injectStreamerHostActivity(streamerHostActivity);
  }

  @Override
  public void inject(MultiGuestHostActivity multiGuestHostActivity) {
    injectMultiGuestHostActivity(multiGuestHostActivity);
  }

  @Override
  public void inject(StreamViewerFragment streamViewerFragment) {
    injectStreamViewerFragment(streamViewerFragment);
  }

  /**
   * Returns the same instance so the call can be chained, though the public inject method above
   * ignores the result.
   */
  private ReportMenuDialog injectReportMenuDialog(ReportMenuDialog instance) {
    ReportMenuDialogMembersInjector.injectReportViewModelFactory(instance, reportMenuViewModelFactory());
    return instance;
  }

  private ViewerListDialog injectViewerListDialog(ViewerListDialog instance) {
    ViewerListDialogInjector.injectViewModelFactory(instance, viewerListViewModelFactory());
    return instance;
  }

  private StreamerHostActivity injectStreamerHostActivity(StreamerHostActivity instance) {
    StreamerHostActivityInjector.injectViewModelFactory(instance, streamerViewModelFactory());
    return instance;
  }

  private MultiGuestHostActivity injectMultiGuestHostActivity(MultiGuestHostActivity instance) {
    // Gets the same kind of factory as StreamerHostActivity, but a separately built one with its
    // own repositories.
    MultiGuestHostActivityInjector.injectViewModelFactory(instance, streamerViewModelFactory());
    return instance;
  }

  private StreamViewerFragment injectStreamViewerFragment(StreamViewerFragment instance) {
    StreamViewerFragmentInjector.injectViewModelFactory(instance, streamViewerViewModelFactory());
    return instance;
  }

  static final class Builder implements LiveComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public LiveComponent.Builder application(Application application) {
      return setApplication(application);
    }

    public Builder setApplication(Application application) {
      // Dagger's checkNotNull throws NullPointerException on a null Application, so a bad value
      // fails here rather than at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public LiveComponent build() {
      // Throws IllegalStateException if neither setApplication nor application was called, because
      // the field is then still null.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerLiveComponent(
          new ServiceModule(),
          application);
    }
  }
}
