/*
 * Supplies the CompositeDisposable that the repository and view-model factories in this package
 * take through providers. get asks ShopModule on every call and rejects null with
 * NullPointerException, so whether those consumers share one container depends on how this
 * provider is wired.
 */
package com.belsarel.mall.ui.shop.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ShopModule module;

  public ShopModule_CompositeDisposableFactory(ShopModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static ShopModule_CompositeDisposableFactory create(ShopModule module) {
    return new ShopModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(ShopModule instance) {
    return Preconditions.checkNotNull(instance.compositeDisposable());
  }
}
