package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model; nothing is cached in this factory.
 */
public final class HomeWorkPubViewModel_Factory implements d_2<HomeWorkPubViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public HomeWorkPubViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkPubViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkPubViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkPubViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static HomeWorkPubViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkPubViewModel(repository);
  }
}
