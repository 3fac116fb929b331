package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each call to get builds a new view model; nothing is cached in this factory.
 */
public final class AttendanceViewModel_Factory implements d_2<AttendanceViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public AttendanceViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttendanceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AttendanceViewModel_Factory create(a_2<HomeSchoolRepository> repositoryProvider) {
    return new AttendanceViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers pass a repository directly, without going through a provider.
   */
  public static AttendanceViewModel newInstance(HomeSchoolRepository repository) {
    return new AttendanceViewModel(repository);
  }
}
