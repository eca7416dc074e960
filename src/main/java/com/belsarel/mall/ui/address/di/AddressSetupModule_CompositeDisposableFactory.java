/*
 * Supplies a CompositeDisposable from the module's compositeDisposable method, which takes no
 * dependencies. get() goes through the static helper, which throws on a null return. Each call
 * invokes the module again, so any sharing depends on the module or on the component's DoubleCheck
 * wrapper.
 */
package com.belsarel.mall.ui.address.di;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressSetupModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AddressSetupModule module;

  public AddressSetupModule_CompositeDisposableFactory(AddressSetupModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return compositeDisposable(module);
  }

  public static AddressSetupModule_CompositeDisposableFactory create(AddressSetupModule module) {
    return new AddressSetupModule_CompositeDisposableFactory(module);
  }

  public static CompositeDisposable compositeDisposable(AddressSetupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.compositeDisposable());
  }
}
