/*
 * Exposes ShopModule.announcementsService with no inputs. get calls the static
 * announcementsService, which invokes the module on every call and throws NullPointerException if
 * it returns null, so repeated get calls share a service only if the module returns the same one.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.network.AnnouncementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopModule_AnnouncementsServiceFactory implements Factory<AnnouncementsService> {
  private final ShopModule module;

  public ShopModule_AnnouncementsServiceFactory(ShopModule module) {
    this.module = module;
  }

  @Override
  public AnnouncementsService get() {
    return announcementsService(module);
  }

  public static ShopModule_AnnouncementsServiceFactory create(ShopModule module) {
    return new ShopModule_AnnouncementsServiceFactory(module);
  }

  public static AnnouncementsService announcementsService(ShopModule instance) {
    return Preconditions.checkNotNull(instance.announcementsService());
  }
}
