/*
 * Assembles an AnnouncementsContract.AnnouncementsRepository from local data, remote data, a
 * Scheduler and a CompositeDisposable through OrdersListModule.announcementsRepo. Each get
 * resolves all four providers and calls the module method again, keeping no result. In the
 * component the disposable provider is the shared memoized one. The repository therefore receives
 * the same CompositeDisposable as the order, cancelled-order and address repositories and the
 * view-model factory.
 */
package com.belsarel.mall.ui.order.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersListModule_AnnouncementsRepoFactory implements Factory<AnnouncementsContract.AnnouncementsRepository> {
  private final OrdersListModule module;

  private final Provider<AnnouncementsContract.Local> localProvider;

  private final Provider<AnnouncementsContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersListModule_AnnouncementsRepoFactory(OrdersListModule module,
      Provider<AnnouncementsContract.Local> localProvider,
      Provider<AnnouncementsContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Providers are asked in the order local, remote, scheduler, then disposable. If one throws, the
   * later ones are not called and no repository is built.
   */
  @Override
  public AnnouncementsContract.AnnouncementsRepository get() {
    return announcementsRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersListModule_AnnouncementsRepoFactory create(OrdersListModule module,
      Provider<AnnouncementsContract.Local> localProvider,
      Provider<AnnouncementsContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersListModule_AnnouncementsRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static path for callers holding ready values. A null from the module method becomes a
   * NullPointerException rather than a null repository.
   */
  public static AnnouncementsContract.AnnouncementsRepository announcementsRepo(
      OrdersListModule instance, AnnouncementsContract.Local local, AnnouncementsContract.Remote remote,
      Scheduler scheduler, CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsRepo(local, remote, scheduler, compositeDisposable));
  }
}
