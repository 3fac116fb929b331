/*
 * Builds HomeWorkSendViewModel instances for Dagger from two stored providers, one for
 * HomeSchoolRepository and one for OSSRepository, and passes what they return to the constructor
 * through the static newInstance wrapper.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkSendViewModel_Factory implements Factory<HomeWorkSendViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  private final Provider<OSSRepository> ossRepositoryProvider;

  public HomeWorkSendViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeWorkSendViewModel get() {
    // Java evaluates arguments left to right, so the HomeSchoolRepository provider is asked before
    // the OSSRepository one, and each call builds a fresh view model.
    return newInstance(repositoryProvider.get(), ossRepositoryProvider.get());
  }

  /**
   * Only wraps the two providers; no repository is fetched until get runs.
   */
  public static HomeWorkSendViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider,
      Provider<OSSRepository> ossRepositoryProvider) {
    return new HomeWorkSendViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeWorkSendViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeWorkSendViewModel(repository, ossRepository);
  }
}
