/*
 * A Dagger factory that yields a MaintenanceRepository: each get call takes a MaintenanceRemote
 * from the provider and passes it to the module's provide method.
 */
package o;

import com.belsarel.commons.ui.maintenance.di.MaintenanceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShowProvider implements Factory {

  private MaintenanceModule maintenanceModule;
  private Provider<MaintenanceRemote> visibleProvider;

  public ShowProvider(MaintenanceModule maintenanceModule, Provider<MaintenanceRemote> visibleProvider) {
    this.maintenanceModule = maintenanceModule;
    this.visibleProvider = visibleProvider;
  }

  @Override
  public Object get() {
    return getPostShow();
  }

  public MaintenanceRepository getPostShow() {

    return postShowFor(maintenanceModule, visibleProvider.get());
  }

  public static MaintenanceRepository postShowFor(MaintenanceModule maintenanceModule, MaintenanceRemote input) {

    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(maintenanceModule.provideMaintenanceRepositoryImpl(input));
  }
}
