/*
 * Creates TeacherNoticeDetailViewModel objects: get() obtains the repository from
 * repositoryProvider, casts it to HomeSchoolRepository and calls newInstance, which runs the
 * constructor, and create() only wraps the given provider.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

public final class TeacherNoticeDetailViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public TeacherNoticeDetailViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherNoticeDetailViewModel get() {
    // A fresh view model is built on every call; if the provider returns another type, the cast
    // throws ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get());
  }

  public static TeacherNoticeDetailViewModel_Factory create(
      Factory repositoryProvider) {
    return new TeacherNoticeDetailViewModel_Factory(repositoryProvider);
  }

  public static TeacherNoticeDetailViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherNoticeDetailViewModel(repository);
  }
}
