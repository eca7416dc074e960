/*
 * Supplies announcements remote data from an AnnouncementsService. get() resolves the service, and
 * the static announcementsRemoteData passes it to the module, rejecting a null return with
 * NullPointerException.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.network.AnnouncementsService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AnnouncementsRemoteDataFactory implements Factory<AnnouncementsContract.Remote> {
  private final OrdersModule module;

  private final Provider<AnnouncementsService> announcementsServiceProvider;

  public OrdersModule_AnnouncementsRemoteDataFactory(OrdersModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    this.module = module;
    this.announcementsServiceProvider = announcementsServiceProvider;
  }

  @Override
  public AnnouncementsContract.Remote get() {
    // The service is resolved again on each call; any caching comes from the provider passed in.
    return announcementsRemoteData(module, announcementsServiceProvider.get());
  }

  /**
   * Does the same as the constructor. Neither checks the provider for null, so a null provider
   * fails only at the first get().
   */
  public static OrdersModule_AnnouncementsRemoteDataFactory create(OrdersModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    return new OrdersModule_AnnouncementsRemoteDataFactory(module, announcementsServiceProvider);
  }

  public static AnnouncementsContract.Remote announcementsRemoteData(OrdersModule instance,
      AnnouncementsService announcementsService) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsRemoteData(announcementsService));
  }
}
