package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model; nothing is cached in this factory.
 */
public final class BaseTeacherViewModel_Factory implements d_2<BaseTeacherViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public BaseTeacherViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseTeacherViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BaseTeacherViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider) {
    return new BaseTeacherViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static BaseTeacherViewModel newInstance(HomeSchoolRepository repository) {
    return new BaseTeacherViewModel(repository);
  }
}
