/*
 * Builds HomeWorkSubViewModel objects from a stored provider of HomeSchoolRepository: get() asks
 * the provider for a repository and passes it to the view model constructor through newInstance().
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkSubViewModel_Factory implements Factory<HomeWorkSubViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public HomeWorkSubViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWorkSubViewModel get() {
    // The repository is fetched here at call time rather than in the constructor, so each get()
    // yields a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static HomeWorkSubViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new HomeWorkSubViewModel_Factory(repositoryProvider);
  }

  public static HomeWorkSubViewModel newInstance(HomeSchoolRepository repository) {
    return new HomeWorkSubViewModel(repository);
  }
}
