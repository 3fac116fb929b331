/*
 * Builds HomeWorkDetailViewModel instances for Dagger from two stored providers, one for
 * HomeSchoolRepository and one for OSSRepository, and passes what they return to the constructor
 * through the static newInstance wrapper.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkDetailViewModel_Factory implements Factory<HomeWorkDetailViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  private final Provider<OSSRepository> ossRepositoryProvider;

  public HomeWorkDetailViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeWorkDetailViewModel get() {
    // Java evaluates arguments left to right, so the HomeSchoolRepository provider is asked before
    // the OSSRepository one, and each call builds a fresh view model.
    return newInstance(repositoryProvider.get(), ossRepositoryProvider.get());
  }

  /**
   * Only wraps the two providers; no repository is fetched until get runs.
   */
  public static HomeWorkDetailViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    return new HomeWorkDetailViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeWorkDetailViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeWorkDetailViewModel(repository, ossRepository);
  }
}
