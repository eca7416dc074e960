package o;

import com.belsarel.commons.ui.maintenance.di.MaintenanceModule;
import dagger.internal.Preconditions;

public final class SoftInputModeResolver implements InstanceFactory {
    private InstanceProvider<AppRepository> provider;
    private MaintenanceModule module;

    @Override
    public Object get() {
        return resolve();
    }

    public MaintenanceDependency resolve() {
        return provide(module, provider.get());
    }

    public static MaintenanceDependency provide(MaintenanceModule instance, AppRepository appRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provide(appRepository));
    }
}
