package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class TeacherMyCommentViewModel_Factory implements d_2<TeacherMyCommentViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public TeacherMyCommentViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherMyCommentViewModel get() {
    // Each call returns a new view model. The repository is fetched from repositoryProvider at
    // call time, not when this factory was constructed.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherMyCommentViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new TeacherMyCommentViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds.
   */
  public static TeacherMyCommentViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherMyCommentViewModel(repository);
  }
}
