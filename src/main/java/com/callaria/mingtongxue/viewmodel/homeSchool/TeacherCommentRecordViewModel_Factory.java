package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class TeacherCommentRecordViewModel_Factory implements d_2<TeacherCommentRecordViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public TeacherCommentRecordViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherCommentRecordViewModel get() {
    // Each call returns a new view model. The repository is fetched from repositoryProvider at
    // this moment, not when this factory was constructed.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherCommentRecordViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new TeacherCommentRecordViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static TeacherCommentRecordViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherCommentRecordViewModel(repository);
  }
}
