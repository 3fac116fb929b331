package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class TeacherSendCommentViewModel_Factory implements d_2<TeacherSendCommentViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public TeacherSendCommentViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherSendCommentViewModel get() {
    // Each call returns a new view model. The repository is fetched from repositoryProvider at
    // this moment, not when this factory was constructed.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherSendCommentViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new TeacherSendCommentViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static TeacherSendCommentViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherSendCommentViewModel(repository);
  }
}
