/*
 * Supplies the announcements repository from local and remote data, a scheduler and a disposable
 * container. get() resolves the four providers in parameter order and passes them to the static
 * announcementsRepo, which calls the module and throws NullPointerException if it returns null.
 * The factory holds no instance itself; the component wraps it in DoubleCheck, so the repository
 * is built on the first get() and reused.
 */
package com.belsarel.mall.ui.checkout.di;

import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.util.network.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersModule_AnnouncementsRepoFactory implements Factory<AnnouncementsContract.AnnouncementsRepository> {
  private final OrdersModule module;

  private final Provider<AnnouncementsContract.Local> localProvider;

  private final Provider<AnnouncementsContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OrdersModule_AnnouncementsRepoFactory(OrdersModule module,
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
    // Providers are read left to right, so a failure in the local data chain throws before the
    // remote service is requested.
    return announcementsRepo(module, localProvider.get(), remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static OrdersModule_AnnouncementsRepoFactory create(OrdersModule module,
      Provider<AnnouncementsContract.Local> localProvider,
      Provider<AnnouncementsContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OrdersModule_AnnouncementsRepoFactory(module, localProvider, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * In the component, the disposable container passed here is the same instance every other
   * repository gets.
   */
  public static AnnouncementsContract.AnnouncementsRepository announcementsRepo(OrdersModule instance,
      AnnouncementsContract.Local local, AnnouncementsContract.Remote remote, Scheduler scheduler,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNullFromProvides(instance.announcementsRepo(local, remote, scheduler, compositeDisposable));
  }
}
