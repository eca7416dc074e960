/*
 * Injects the maintenance manager into an encashment view model by assigning its field directly.
 */
package app;

import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel;
import o.MaintenanceManager;

public final class EncashmentViewModel_MembersInjector implements FieldInjector<EncashmentViewModel> {
    public static void injectMaintenanceManager(EncashmentViewModel encashmentViewModel, MaintenanceManager maintenanceManager) {
        encashmentViewModel.maintenanceManager = maintenanceManager;
    }
}
