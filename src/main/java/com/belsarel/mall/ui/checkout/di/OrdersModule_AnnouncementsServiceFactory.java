/*
 * Supplies the AnnouncementsService by calling OrdersModule.announcementsService(). Both get() and
 * the static announcementsService method go through that one call, so the null check below applies
 * to both.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.network.AnnouncementsService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class OrdersModule_AnnouncementsServiceFactory implements Factory<AnnouncementsService> {
  private final OrdersModule module;

  public OrdersModule_AnnouncementsServiceFactory(OrdersModule module) {
    this.module = module;
  }

  /**
   * Takes no providers, so each call simply runs the module method again. This class caches
   * nothing; any reuse of one service instance comes from the module, not from here.
   */
  @Override
  public AnnouncementsService get() {
    return announcementsService(module);
  }

  public static OrdersModule_AnnouncementsServiceFactory create(OrdersModule module) {
    return new OrdersModule_AnnouncementsServiceFactory(module);
  }

  /**
   * Fails fast through Preconditions.checkNotNullFromProvides if the module returns null, so no injected consumer
   * ever receives a null service.
   */
  public static AnnouncementsService announcementsService(OrdersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsService());
  }
}
