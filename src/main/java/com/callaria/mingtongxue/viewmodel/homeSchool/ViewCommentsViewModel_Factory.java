/*
 * Creates ViewCommentsViewModel objects: the factory stores a HomeSchoolRepository provider, and
 * each get() takes a repository from it and builds the view model via newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCommentsViewModel_Factory implements Factory<ViewCommentsViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public ViewCommentsViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewCommentsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ViewCommentsViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new ViewCommentsViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider; get() uses this too, so the
   * constructor call lives in one place.
   */
  public static ViewCommentsViewModel newInstance(HomeSchoolRepository repository) {
    return new ViewCommentsViewModel(repository);
  }
}
