/*
 * Produces TeacherMyCommentViewModel objects by drawing a repository from a stored
 * HomeSchoolRepository provider on each get() and handing it to the view model constructor via
 * newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherMyCommentViewModel_Factory implements Factory<TeacherMyCommentViewModel> {
  /**
   * Consulted once per get(); whether successive calls see the same repository depends on how the
   * provider is bound, not on this class.
   */
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public TeacherMyCommentViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeacherMyCommentViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TeacherMyCommentViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new TeacherMyCommentViewModel_Factory(repositoryProvider);
  }

  public static TeacherMyCommentViewModel newInstance(HomeSchoolRepository repository) {
    return new TeacherMyCommentViewModel(repository);
  }
}
