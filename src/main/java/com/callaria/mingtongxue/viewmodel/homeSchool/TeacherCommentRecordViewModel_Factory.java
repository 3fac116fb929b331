/*
 * Creates TeacherCommentRecordViewModel objects: the factory keeps a HomeSchoolRepository provider
 * and, on each get(), takes a repository from it and passes it to the constructor through
 * newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherCommentRecordViewModel_Factory implements Factory<TeacherCommentRecordViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public TeacherCommentRecordViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherCommentRecordViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the provider without calling it, so every call makes a distinct factory and the
   * repository is resolved later, only when get() runs.
   */
  public static TeacherCommentRecordViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new TeacherCommentRecordViewModel_Factory(repositoryProvider);
  }

  public static TeacherCommentRecordViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherCommentRecordViewModel(repository);
  }
}
