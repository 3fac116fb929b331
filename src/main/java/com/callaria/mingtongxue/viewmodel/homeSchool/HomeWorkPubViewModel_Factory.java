/*
 * Builds HomeWorkPubViewModel instances for Dagger by pairing a stored HomeSchoolRepository
 * provider with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkPubViewModel_Factory implements Factory<HomeWorkPubViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public HomeWorkPubViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkPubViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkPubViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkPubViewModel_Factory(repositoryProvider);
  }

  public static HomeWorkPubViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkPubViewModel(repository);
  }
}
