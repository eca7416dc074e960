package o;

import com.belsarel.commons.ui.maintenance.di.MaintenanceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowProvider implements Factory {

  private MaintenanceModule maintenanceModule;
  private ValueProvider<MaintenanceInput> visibleProvider;

  @Override
  public Object get() {
    return getPostShow();
  }

  /**
   * Reads visibleProvider on every call, so each result reflects the current input.
   */
  public MaintenanceDependency getPostShow() {

    return postShowFor(maintenanceModule, visibleProvider.get());
  }

  public static MaintenanceDependency postShowFor(MaintenanceModule maintenanceModule, MaintenanceInput input) {

    // The module's result goes through ProvisionChecks before being returned.
    return Preconditions.checkNotNullFromProvides(maintenanceModule.value(input));
  }
}
