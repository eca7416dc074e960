/*
 * Wraps an AnnouncementsService into the remote announcements source. get obtains the service from
 * its provider each time, and the static announcementsRemoteData forwards it to ShopModule,
 * throwing NullPointerException instead of returning null.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.network.AnnouncementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AnnouncementsRemoteDataFactory implements Factory<AnnouncementsContract.Remote> {
  private final ShopModule module;

  private final Provider<AnnouncementsService> announcementsServiceProvider;

  public ShopModule_AnnouncementsRemoteDataFactory(ShopModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    this.module = module;
    this.announcementsServiceProvider = announcementsServiceProvider;
  }

  @Override
  public AnnouncementsContract.Remote get() {
    // No result is stored, so every get call makes the module build the remote source again from
    // whatever service the provider yields.
    return announcementsRemoteData(module, announcementsServiceProvider.get());
  }

  public static ShopModule_AnnouncementsRemoteDataFactory create(ShopModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    return new ShopModule_AnnouncementsRemoteDataFactory(module, announcementsServiceProvider);
  }

  /**
   * Also usable with a service already in hand, bypassing the provider.
   */
  public static AnnouncementsContract.Remote announcementsRemoteData(ShopModule instance,
      AnnouncementsService announcementsService) {
    return Preconditions.checkNotNull(instance.announcementsRemoteData(announcementsService));
  }
}
