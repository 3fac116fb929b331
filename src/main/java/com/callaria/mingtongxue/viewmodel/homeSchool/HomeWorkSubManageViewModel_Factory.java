/*
 * Builds HomeWorkSubManageViewModel instances for Dagger by pairing a stored HomeSchoolRepository
 * provider with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkSubManageViewModel_Factory implements Factory<HomeWorkSubManageViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public HomeWorkSubManageViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkSubManageViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get runs.
   */
  public static HomeWorkSubManageViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkSubManageViewModel_Factory(repositoryProvider);
  }

  public static HomeWorkSubManageViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkSubManageViewModel(repository);
  }
}
