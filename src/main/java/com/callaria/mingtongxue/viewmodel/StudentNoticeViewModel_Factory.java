/*
 * Builds a StudentNoticeViewModel on demand: get() takes the repository from the held provider,
 * casts it to HomeSchoolRepository and hands it to newInstance, which calls the constructor.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

public final class StudentNoticeViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public StudentNoticeViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StudentNoticeViewModel get() {
    // Each call asks the provider again and returns a new view model; a provider value that is not
    // a HomeSchoolRepository throws ClassCastException here.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static StudentNoticeViewModel_Factory create(
      Factory repositoryProvider) {
    return new StudentNoticeViewModel_Factory(repositoryProvider);
  }

  public static StudentNoticeViewModel newInstance(HomeSchoolRepository repository) {
    return new StudentNoticeViewModel(repository);
  }
}
