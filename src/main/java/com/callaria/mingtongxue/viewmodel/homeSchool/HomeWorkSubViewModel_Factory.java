package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class HomeWorkSubViewModel_Factory implements d_2<HomeWorkSubViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public HomeWorkSubViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkSubViewModel get() {
    // Each call builds a new view model and asks repositoryProvider for the repository now, not
    // when this factory was created.
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkSubViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkSubViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds.
   */
  public static HomeWorkSubViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkSubViewModel(repository);
  }
}
