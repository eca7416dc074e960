/*
 * Dagger factory that obtains the maintenance remote data source from MaintenanceModule. Both get
 * and provide go through the static provideDependency.
 */
package o;

import com.belsarel.commons.ui.maintenance.di.MaintenanceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceModuleProvider implements Factory
{
    private MaintenanceModule module;
    
    public MaintenanceModuleProvider(final MaintenanceModule module)
    {
        this.module = module;
    }
    
    @Override
    public Object get() {
        return this.provide();
    }
    
    public MaintenanceRemote provide() {
        return provideDependency(this.module);
    }
    
    public static MaintenanceRemote provideDependency(final MaintenanceModule module) {
        // A null result from the module becomes an exception here instead of being returned, and
        // each call asks the module again.
        return Preconditions.checkNotNullFromProvides(module.provideMaintenanceRemoteDataSource());
    }
}
