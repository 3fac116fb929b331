package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model; nothing is cached in this factory.
 */
public final class DataDetailViewModel_Factory implements d_2<DataDetailViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public DataDetailViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DataDetailViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider) {
    return new DataDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static DataDetailViewModel newInstance(HomeSchoolRepository repository) {
    return new DataDetailViewModel(repository);
  }
}
