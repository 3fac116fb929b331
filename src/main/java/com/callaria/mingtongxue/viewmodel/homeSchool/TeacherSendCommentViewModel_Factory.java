/*
 * Builds TeacherSendCommentViewModel objects from a stored provider of HomeSchoolRepository: every
 * get() fetches a repository from the provider and passes it to the constructor through
 * newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherSendCommentViewModel_Factory implements Factory<TeacherSendCommentViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public TeacherSendCommentViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherSendCommentViewModel get() {
    // Fetching the repository here rather than at construction defers resolution until a view
    // model is needed, and each call produces a new one.
    return newInstance(repositoryProvider.get());
  }

  public static TeacherSendCommentViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new TeacherSendCommentViewModel_Factory(repositoryProvider);
  }

  public static TeacherSendCommentViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherSendCommentViewModel(repository);
  }
}
