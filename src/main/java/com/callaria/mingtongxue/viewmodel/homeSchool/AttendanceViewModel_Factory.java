/*
 * Builds AttendanceViewModel instances for Dagger by pairing a stored HomeSchoolRepository
 * provider with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceViewModel_Factory implements Factory<AttendanceViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public AttendanceViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttendanceViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static AttendanceViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
    return new AttendanceViewModel_Factory(repositoryProvider);
  }

  public static AttendanceViewModel newInstance(HomeSchoolRepository repository) {
    return new AttendanceViewModel(repository);
  }
}
