/*
 * Builds TeacherCommentListViewModel objects from a stored provider of HomeSchoolRepository: get()
 * requests a repository from that provider and hands it to the view model constructor via
 * newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherCommentListViewModel_Factory implements Factory<TeacherCommentListViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public TeacherCommentListViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherCommentListViewModel get() {
    // Resolution is deferred to this call, so the factory can be wired up before the repository is
    // available, and each call returns a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherCommentListViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new TeacherCommentListViewModel_Factory(repositoryProvider);
  }

  public static TeacherCommentListViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherCommentListViewModel(repository);
  }
}
