package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model from the provider; nothing is cached in this factory.
 */
public final class HomeWorkSubManageViewModel_Factory implements d_2<HomeWorkSubManageViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public HomeWorkSubManageViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkSubManageViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkSubManageViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkSubManageViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static HomeWorkSubManageViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkSubManageViewModel(repository);
  }
}
