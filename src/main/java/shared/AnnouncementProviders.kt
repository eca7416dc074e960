package shared

import com.belsarel.android.main.MainViewModel
import com.belsarel.commons.ui.announcements.di.AnnouncementModule
import dagger.internal.Preconditions
import o.AnnouncementDialogManager
import o.AnnouncementManagerSetter
import o.AnnouncementsFetcher
import o.AnnouncementsRemote

/** The factories of [AnnouncementModule]'s bindings that DaggerAnnouncementComponent calls: the remote source, the repository over it and the dialog manager. */
object AnnouncementServiceProvider {
    @JvmStatic
    fun value(module: AnnouncementModule): AnnouncementsRemote =
        Preconditions.checkNotNullFromProvides(module.provideAnnouncementRemoteDataSource())
}

object AnnouncementsRepositoryProvider {
    @JvmStatic
    fun provideAnnouncementsRepository(module: AnnouncementModule, remote: AnnouncementsRemote): AnnouncementsFetcher =
        Preconditions.checkNotNullFromProvides(module.provideAnnouncementsRepository(remote))
}

object AnnouncementManagerProvider {
    @JvmStatic
    fun provideAnnouncementManager(module: AnnouncementModule, repository: AnnouncementsFetcher): AnnouncementDialogManager =
        Preconditions.checkNotNullFromProvides(module.provideGetAnnouncementsUseCase(repository))
}

/**
 * Hands the main screen's view model its announcement manager (its @Inject field, through
 * [AnnouncementManagerSetter]), built from [AnnouncementModule] as DaggerAnnouncementComponent
 * builds the shop's.
 */
object MainViewModelInjection {
    @JvmStatic
    fun inject(viewModel: MainViewModel) {
        val module = AnnouncementModule()
        val repository = AnnouncementsRepositoryProvider.provideAnnouncementsRepository(module, AnnouncementServiceProvider.value(module))
        AnnouncementManagerSetter.setAnnouncementManager(viewModel, AnnouncementManagerProvider.provideAnnouncementManager(module, repository))
    }
}
