package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model from the provider; nothing is cached in this factory.
 */
public final class HomeWorkSubDetailViewModel_Factory implements d_2<HomeWorkSubDetailViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public HomeWorkSubDetailViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkSubDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkSubDetailViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkSubDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static HomeWorkSubDetailViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkSubDetailViewModel(repository);
  }
}
