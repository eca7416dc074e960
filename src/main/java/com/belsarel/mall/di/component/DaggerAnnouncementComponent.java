/*
 * Builds the objects that fill a ShopViewModel's announcement manager. inject passes the view
 * model to injectShopViewModel, which asks announcementManager() for a manager at that moment.
 * announcementManager() first gets an AnnouncementsFetcher from announcementsRepository(), which
 * combines the module with a service value taken from the same module. No result is stored on the
 * component, so every inject call goes through the providers again. The Builder falls back to a
 * default module when none was set.
 */
package com.belsarel.mall.di.component;

import com.belsarel.commons.ui.announcements.di.AnnouncementModule;
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModel;
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModel_MembersInjector;

import shared.AnnouncementManagerProvider;
import shared.AnnouncementServiceProvider;
import shared.AnnouncementsRepositoryProvider;
import dagger.internal.Preconditions;
import o.AnnouncementDialogManager;
import o.AnnouncementsFetcher;

public final class DaggerAnnouncementComponent implements AnnouncementComponent {
  private final AnnouncementModule announcementModule;

  private final DaggerAnnouncementComponent announcementComponent = this;

  private DaggerAnnouncementComponent(AnnouncementModule announcementModuleParam) {
    this.announcementModule = announcementModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AnnouncementComponent create() {
    return new Builder().build();
  }

  /**
   * Each call asks AnnouncementServiceProvider for a service from the module and passes both into
   * the repository provider; nothing is cached here.
   */
  private AnnouncementsFetcher announcementsRepository() {
    return AnnouncementsRepositoryProvider.provideAnnouncementsRepository(announcementModule, AnnouncementServiceProvider.value(announcementModule));
  }

  private AnnouncementDialogManager announcementManager() {
    return AnnouncementManagerProvider.provideAnnouncementManager(announcementModule, announcementsRepository());
  }

  @Override
  public void inject(ShopViewModel fragment) {
    injectShopViewModel(fragment);
  }

  private ShopViewModel injectShopViewModel(ShopViewModel instance) {
    // The manager is built during injection, so each view model gets the object produced by this
    // particular call.
    ShopViewModel_MembersInjector.injectAnnouncementManager(instance, announcementManager());
    return instance;
  }

  public static final class Builder {
    private AnnouncementModule announcementModule;

    private Builder() {
    }

    public Builder announcementModule(AnnouncementModule announcementModule) {
      // The module passes through Preconditions.checkNotNull before being stored; build() still
      // checks the stored value for null.
      this.announcementModule = Preconditions.checkNotNull(announcementModule);
      return this;
    }

    public AnnouncementComponent build() {
      // When announcementModule() was never called, a default module is created here, so create()
      // and builder().build() yield the same setup.
      if (announcementModule == null) {
        this.announcementModule = new AnnouncementModule();
      }
      return new DaggerAnnouncementComponent(announcementModule);
    }
  }
}
