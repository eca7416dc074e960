/*
 * Registers the maintenance chain in Hilt's application component: a remote data source, a
 * repository built on it, and a use case built on that repository, all singletons.
 */
package com.belsarel.commons.ui.maintenance.di

import core.GetMaintenanceUseCase
import core.MaintenanceRemoteDataSource
import core.MaintenanceRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MaintenanceModule {
    @Singleton
    @Provides
    fun provideMaintenanceRemoteDataSource() = MaintenanceRemoteDataSource()

    @Singleton
    @Provides
    fun provideMaintenanceRepositoryImpl(maintenanceRemoteDataSource: MaintenanceRemoteDataSource) =
        MaintenanceRepositoryImpl(maintenanceRemoteDataSource)

    /**
     * The parameter name announcementsRepository is only a label; Hilt resolves it by type to the
     * MaintenanceRepositoryImpl singleton.
     */
    @Singleton
    @Provides
    fun provideGetMaintenanceUseCase(announcementsRepository: MaintenanceRepositoryImpl) =
        GetMaintenanceUseCase(announcementsRepository)
}
