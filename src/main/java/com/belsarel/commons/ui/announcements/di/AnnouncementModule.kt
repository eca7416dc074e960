/*
 * Registers a three-step chain in Hilt's application-wide component: a remote data source built
 * with no arguments, a repository wrapping it, and a use case wrapping the repository, each
 * created once and shared.
 */
package com.belsarel.commons.ui.announcements.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import o.AnnouncementDialogManager as GetAnnouncementsUseCase
import o.AnnouncementsFetcher as AnnouncementsRepositoryImpl
import o.AnnouncementsRemote as AnnouncementRemoteDataSource

@Module
@InstallIn(SingletonComponent::class)
class AnnouncementModule {

    @Singleton
    @Provides
    fun provideAnnouncementRemoteDataSource() = AnnouncementRemoteDataSource()

    /**
     * Hilt passes in the single data source from the provider above, so every consumer of the
     * repository reaches the same source.
     */
    @Singleton
    @Provides
    fun provideAnnouncementsRepository(
        announcementRemoteDataSource: AnnouncementRemoteDataSource
    ) = AnnouncementsRepositoryImpl(announcementRemoteDataSource)

    @Singleton
    @Provides
    fun provideGetAnnouncementsUseCase(
        announcementsRepository: AnnouncementsRepositoryImpl
    ) = GetAnnouncementsUseCase(announcementsRepository)

}
