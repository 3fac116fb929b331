/*
 * Builds EyeViewModel objects from two providers, one for a SocialRepository and one for an
 * ExoPlayer CacheDataSource.Factory. create wraps both providers, get resolves them, and
 * newInstance passes the two values to the view model constructor in that order.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import javax.inject.Provider;

public final class EyeViewModel_Factory implements Factory<EyeViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  private final Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  public EyeViewModel_Factory(Provider<SocialRepository> repositoryProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
  }

  @Override
  public EyeViewModel get() {
    // Resolves both providers on every call, the repository first and then the cache data source
    // factory, and constructs a new view model from them, so nothing is cached between calls.
    return newInstance(repositoryProvider.get(), cacheDataSourceFactoryProvider.get());
  }

  public static EyeViewModel_Factory create(Provider<SocialRepository> repositoryProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider) {
    return new EyeViewModel_Factory(repositoryProvider, cacheDataSourceFactoryProvider);
  }

  /**
   * The parameter order must match the EyeViewModel constructor. Because the two parameters have
   * different types, a swap would fail to compile rather than pass the wrong object.
   */
  public static EyeViewModel newInstance(SocialRepository repository,
      CacheDataSource.Factory cacheDataSourceFactory) {
    return new EyeViewModel(repository, cacheDataSourceFactory);
  }
}
