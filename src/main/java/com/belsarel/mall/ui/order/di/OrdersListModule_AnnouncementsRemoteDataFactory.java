/*
 * Wraps an AnnouncementsService into AnnouncementsContract.Remote by calling
 * OrdersListModule.announcementsRemoteData with the service taken from its provider. The factory
 * keeps only the module and that provider, and recomputes on every get. The component wraps it in
 * DoubleCheck, so the remote data is built once per component.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.network.AnnouncementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AnnouncementsRemoteDataFactory implements Factory<AnnouncementsContract.Remote> {
  private final OrdersListModule module;

  private final Provider<AnnouncementsService> announcementsServiceProvider;

  public OrdersListModule_AnnouncementsRemoteDataFactory(OrdersListModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    this.module = module;
    this.announcementsServiceProvider = announcementsServiceProvider;
  }

  /**
   * The service provider is asked first, so a failure while creating the service surfaces here
   * before the module method runs.
   */
  @Override
  public AnnouncementsContract.Remote get() {
    return announcementsRemoteData(module, announcementsServiceProvider.get());
  }

  public static OrdersListModule_AnnouncementsRemoteDataFactory create(OrdersListModule module,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    return new OrdersListModule_AnnouncementsRemoteDataFactory(module, announcementsServiceProvider);
  }

  /**
   * A null result from the module method throws a NullPointerException.
   */
  public static AnnouncementsContract.Remote announcementsRemoteData(OrdersListModule instance,
      AnnouncementsService announcementsService) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsRemoteData(announcementsService));
  }
}
