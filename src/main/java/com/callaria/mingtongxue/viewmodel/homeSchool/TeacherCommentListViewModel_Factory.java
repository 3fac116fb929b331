package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

public final class TeacherCommentListViewModel_Factory implements d_2<TeacherCommentListViewModel> {
  private final a_2<HomeSchoolRepository> repositoryProvider;

  public TeacherCommentListViewModel_Factory(a_2<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherCommentListViewModel get() {
    // Each call returns a new view model. The repository is fetched from repositoryProvider at
    // this moment, not when this factory was constructed.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherCommentListViewModel_Factory create(
      a_2<HomeSchoolRepository> repositoryProvider) {
    return new TeacherCommentListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds, skipping the provider.
   */
  public static TeacherCommentListViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherCommentListViewModel(repository);
  }
}
