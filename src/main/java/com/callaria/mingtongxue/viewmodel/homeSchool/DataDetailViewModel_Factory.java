/*
 * Builds DataDetailViewModel instances for Dagger by pairing a stored HomeSchoolRepository
 * provider with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDetailViewModel_Factory implements Factory<DataDetailViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public DataDetailViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataDetailViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static DataDetailViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
    return new DataDetailViewModel_Factory(repositoryProvider);
  }

  public static DataDetailViewModel newInstance(HomeSchoolRepository repository) {
    return new DataDetailViewModel(repository);
  }
}
