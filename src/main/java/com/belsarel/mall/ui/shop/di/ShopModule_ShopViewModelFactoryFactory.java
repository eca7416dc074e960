/*
 * Builds the ShopViewModelFactory from five repositories (products, categories, wallet, address
 * and announcements) and a CompositeDisposable. The constructor or create stores the module with
 * six providers. get resolves them in that fixed order and hands the values to the static
 * shopViewModelFactory, which delegates to ShopModule.shopViewModelFactory and rejects a null
 * result. The address and announcements repository types it takes are the ones produced by the
 * address and announcements repository factories in this package.
 */
package com.belsarel.mall.ui.shop.di;

import com.belsarel.mall.repository.AddressContract;
import com.belsarel.mall.repository.AnnouncementsContract;
import com.belsarel.mall.repository.CategoriesContract;
import com.belsarel.mall.repository.ProductsContract;
import com.belsarel.mall.repository.WalletContract;
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopModule_ShopViewModelFactoryFactory implements Factory<ShopViewModelFactory> {
  private final ShopModule module;

  private final Provider<ProductsContract.Repository> prodRepoProvider;

  private final Provider<CategoriesContract.Repository> categoryRepoProvider;

  private final Provider<WalletContract.Repository> walletRepositoryProvider;

  private final Provider<AddressContract.AddressRepository> addressRepositoryProvider;

  private final Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShopModule_ShopViewModelFactoryFactory(ShopModule module,
      Provider<ProductsContract.Repository> prodRepoProvider,
      Provider<CategoriesContract.Repository> categoryRepoProvider,
      Provider<WalletContract.Repository> walletRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.prodRepoProvider = prodRepoProvider;
    this.categoryRepoProvider = categoryRepoProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.announcementsRepositoryProvider = announcementsRepositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShopViewModelFactory get() {
    // Every call resolves all six providers anew, so the CompositeDisposable is shared with the
    // repositories only if the same provider returns one instance. An exception in an earlier
    // provider skips the later ones and the module call.
    return shopViewModelFactory(module, prodRepoProvider.get(), categoryRepoProvider.get(), walletRepositoryProvider.get(), addressRepositoryProvider.get(), announcementsRepositoryProvider.get(), compositeDisposableProvider.get());
  }

  public static ShopModule_ShopViewModelFactoryFactory create(ShopModule module,
      Provider<ProductsContract.Repository> prodRepoProvider,
      Provider<CategoriesContract.Repository> categoryRepoProvider,
      Provider<WalletContract.Repository> walletRepositoryProvider,
      Provider<AddressContract.AddressRepository> addressRepositoryProvider,
      Provider<AnnouncementsContract.AnnouncementsRepository> announcementsRepositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Takes the same arguments in the same order as the constructor and only forwards them.
    return new ShopModule_ShopViewModelFactoryFactory(module, prodRepoProvider, categoryRepoProvider, walletRepositoryProvider, addressRepositoryProvider, announcementsRepositoryProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers pass ready repositories directly. It throws NullPointerException when the module
   * returns null, so a ShopViewModelFactory handed out from here is never null.
   */
  public static ShopViewModelFactory shopViewModelFactory(ShopModule instance,
      ProductsContract.Repository repository, CategoriesContract.Repository categoryRepository,
      WalletContract.Repository walletRepository,
      AddressContract.AddressRepository addressRepository,
      AnnouncementsContract.AnnouncementsRepository announcementsRepository,
      CompositeDisposable compositeDisposable) {
    return Preconditions.checkNotNull(instance.shopViewModelFactory(repository, categoryRepository, walletRepository, addressRepository, announcementsRepository, compositeDisposable));
  }
}
