/*
 * Builds HomeSchoolAskViewModel instances from two injected providers. get() pulls a
 * HomeSchoolRepository and an OSSRepository and passes them to newInstance, which calls the
 * constructor directly, so each get() yields a new view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSchoolAskViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider ossRepositoryProvider;

  public HomeSchoolAskViewModel_Factory(Provider repositoryProvider,
      Provider ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeSchoolAskViewModel get() {
    // The raw Provider fields force these casts, so a provider that yields another type fails with
    // ClassCastException. The repository provider is read before the OSS one, matching
    // newInstance's parameter order.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static HomeSchoolAskViewModel_Factory create(Provider repositoryProvider,
      Provider ossRepositoryProvider) {
    return new HomeSchoolAskViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeSchoolAskViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeSchoolAskViewModel(repository, ossRepository);
  }
}
