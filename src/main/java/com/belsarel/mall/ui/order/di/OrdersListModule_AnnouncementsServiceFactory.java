/*
 * Produces an AnnouncementsService from OrdersListModule.announcementsService on each get, taking
 * no other bindings. It sits at the root of the chain that feeds the announcements remote data.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.network.AnnouncementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersListModule_AnnouncementsServiceFactory implements Factory<AnnouncementsService> {
  private final OrdersListModule module;

  public OrdersListModule_AnnouncementsServiceFactory(OrdersListModule module) {
    this.module = module;
  }

  @Override
  public AnnouncementsService get() {
    return announcementsService(module);
  }

  public static OrdersListModule_AnnouncementsServiceFactory create(OrdersListModule module) {
    return new OrdersListModule_AnnouncementsServiceFactory(module);
  }

  /**
   * The module's result is checked, and a null return throws a NullPointerException instead of
   * being passed on.
   */
  public static AnnouncementsService announcementsService(OrdersListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsService());
  }
}
