/*
 * Creates the local announcements source from a ShopDatabase and a Scheduler through
 * ShopModule.announcementsLocalData. On every call, get resolves the database before the scheduler
 * and passes both to the static method, which returns the module's result after a null check.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.storage.ShopDatabase;
import com.belsarel.mall.util.network.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AnnouncementsLocalDataFactory implements Factory<AnnouncementsContract.Local> {
  private final ShopModule module;

  private final Provider<ShopDatabase> shopDatabaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ShopModule_AnnouncementsLocalDataFactory(ShopModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.shopDatabaseProvider = shopDatabaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnnouncementsContract.Local get() {
    // Both values come from their providers per call. A failure in the database provider stops the
    // scheduler from being requested and the module from being called.
    return announcementsLocalData(module, shopDatabaseProvider.get(), schedulerProvider.get());
  }

  public static ShopModule_AnnouncementsLocalDataFactory create(ShopModule module,
      Provider<ShopDatabase> shopDatabaseProvider, Provider<Scheduler> schedulerProvider) {
    return new ShopModule_AnnouncementsLocalDataFactory(module, shopDatabaseProvider, schedulerProvider);
  }

  public static AnnouncementsContract.Local announcementsLocalData(ShopModule instance,
      ShopDatabase shopDatabase, Scheduler scheduler) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNull(instance.announcementsLocalData(shopDatabase, scheduler));
  }
}
