/*
 * Supplies announcements local data from a ShopDatabase and a Scheduler. get() resolves the
 * database and then the scheduler, and the static announcementsLocalData passes both to the
 * module, throwing NullPointerException on a null result. The factory caches nothing itself.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AnnouncementsLocalDataFactory implements Factory<AnnouncementsContract.Local> {
  private final OrdersModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public OrdersModule_AnnouncementsLocalDataFactory(OrdersModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnnouncementsContract.Local get() {
    // In the component the scheduler provider is not cached, so each call here fetches the
    // scheduler from the core component, which throws if that returns null.
    return announcementsLocalData(module, shopDatabaseProvider.get(), schedulerProvider.get());
  }

  public static OrdersModule_AnnouncementsLocalDataFactory create(OrdersModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    return new OrdersModule_AnnouncementsLocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
  }

  public static AnnouncementsContract.Local announcementsLocalData(OrdersModule instance,
      ShopDatabase shopDatabase, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsLocalData(shopDatabase, scheduler));
  }
}
