package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model; nothing is cached in this factory.
 */
public final class AskLeaveViewModel_Factory implements d_2<AskLeaveViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public AskLeaveViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AskLeaveViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AskLeaveViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider) {
    return new AskLeaveViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static AskLeaveViewModel newInstance(HomeSchoolRepository repository) {
    return new AskLeaveViewModel(repository);
  }
}
