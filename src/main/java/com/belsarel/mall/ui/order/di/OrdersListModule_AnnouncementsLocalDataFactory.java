/*
 * Creates AnnouncementsContract.Local from a ShopDatabase and a Scheduler through
 * OrdersListModule.announcementsLocalData; unlike the address local data, it takes the scheduler
 * as well. Each get resolves both providers, database first and then scheduler, and calls the
 * module method anew. Any memoization comes from the DoubleCheck wrapper the component puts around
 * this factory.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AnnouncementsLocalDataFactory implements Factory<AnnouncementsContract.Local> {
  private final OrdersListModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public OrdersListModule_AnnouncementsLocalDataFactory(OrdersListModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnnouncementsContract.Local get() {
    return announcementsLocalData(module, shopDatabaseProvider.get(), schedulerProvider.get());
  }

  public static OrdersListModule_AnnouncementsLocalDataFactory create(OrdersListModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    return new OrdersListModule_AnnouncementsLocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
  }

  /**
   * Checks the module's result for null and throws a NullPointerException rather than returning
   * it.
   */
  public static AnnouncementsContract.Local announcementsLocalData(OrdersListModule instance,
      ShopDatabase shopDatabase, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsLocalData(shopDatabase, scheduler));
  }
}
