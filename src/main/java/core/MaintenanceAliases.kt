package core

/** The maintenance chain MaintenanceModule provides, under the names it gives them. */
typealias MaintenanceRemoteDataSource = o.MaintenanceRemote

typealias MaintenanceRepositoryImpl = o.MaintenanceRepository

typealias GetMaintenanceUseCase = o.MaintenanceManager
