/*
 * Assembles the announcements repository from the local and remote announcement sources, a
 * Scheduler and a CompositeDisposable, with the same wiring shape as the address repository
 * factory. On every call, get resolves the four providers in declaration order. It passes the
 * values to the static announcementsRepo, which calls ShopModule.announcementsRepo and rejects a
 * null result.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_AnnouncementsRepoFactory implements Factory<AnnouncementsContract.AnnouncementsRepository> {
  private final ShopModule module;

  private final Provider<AnnouncementsContract.Local> localProvider;

  private final Provider<AnnouncementsContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShopModule_AnnouncementsRepoFactory(ShopModule module,
      Provider<AnnouncementsContract.Local> localProvider,
      Provider<AnnouncementsContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AnnouncementsContract.AnnouncementsRepository get() {
    // Evaluation is left to right, so the local source is obtained before the remote one. An
    // exception from any provider stops the rest, and the module is never called.
    return announcementsRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ShopModule_AnnouncementsRepoFactory create(ShopModule module,
      Provider<AnnouncementsContract.Local> localProvider,
      Provider<AnnouncementsContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShopModule_AnnouncementsRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers supply ready instances without providers. It throws NullPointerException when the
   * module returns null.
   */
  public static AnnouncementsContract.AnnouncementsRepository announcementsRepo(
      ShopModule instance, AnnouncementsContract.Local local, AnnouncementsContract.Remote remote,
      Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNull(instance.announcementsRepo(local, remote, scheduler, compositeDisposable));
  }
}
