/*
 * A Dagger factory that builds a MaintenanceManager by pulling a MaintenanceRepository from its
 * provider and passing it to the module's provideGetMaintenanceUseCase. Both get and resolve route
 * through the static provide.
 */
package o;

import com.belsarel.commons.ui.maintenance.di.MaintenanceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SoftInputModeResolver implements Factory {
    private Provider<MaintenanceRepository> provider;
    private MaintenanceModule module;

    public SoftInputModeResolver(MaintenanceModule module, Provider<MaintenanceRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return resolve();
    }

    public MaintenanceManager resolve() {
        return provide(module, provider.get());
    }

    public static MaintenanceManager provide(MaintenanceModule instance, MaintenanceRepository appRepository) {
        // checkNotNullFromProvides throws if the module method returns null, so no caller gets a
        // null manager.
        return Preconditions.checkNotNullFromProvides(instance.provideGetMaintenanceUseCase(appRepository));
    }
}
