/*
 * Builds TeacherNoticeViewModel: get() reads repositoryProvider, casts the value to
 * HomeSchoolRepository and forwards it to newInstance, which calls the constructor directly.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

public final class TeacherNoticeViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public TeacherNoticeViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherNoticeViewModel get() {
    // Each call returns a new view model; a provider value of any other type throws
    // ClassCastException here.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherNoticeViewModel_Factory create(
      Factory repositoryProvider) {
    return new TeacherNoticeViewModel_Factory(repositoryProvider);
  }

  public static TeacherNoticeViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherNoticeViewModel(repository);
  }
}
