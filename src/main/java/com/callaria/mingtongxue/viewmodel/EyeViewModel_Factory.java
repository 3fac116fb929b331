package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.Factory;

import q6.CacheDataSourceFactory;

import se.Provider;

/**
 * Keeps two providers and no built view model, so every get() returns a new EyeViewModel.
 */
public final class EyeViewModel_Factory implements Factory<EyeViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  private final Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider;

  public EyeViewModel_Factory(Provider<SocialRepository> repositoryProvider,
      Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
  }

  @Override
  public EyeViewModel get() {
    // Both providers are queried on every call: repository first, then cache data source factory,
    // by Java's left-to-right argument evaluation.
    return newInstance(repositoryProvider.get(), cacheDataSourceFactoryProvider.get());
  }

  public static EyeViewModel_Factory create(Provider<SocialRepository> repositoryProvider,
      Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider) {
    return new EyeViewModel_Factory(repositoryProvider, cacheDataSourceFactoryProvider);
  }

  /**
   * No null checks; both arguments reach the constructor unchanged and in this order.
   */
  public static EyeViewModel newInstance(SocialRepository repository,
      CacheDataSourceFactory cacheDataSourceFactory) {
    return new EyeViewModel(repository, cacheDataSourceFactory);
  }
}
