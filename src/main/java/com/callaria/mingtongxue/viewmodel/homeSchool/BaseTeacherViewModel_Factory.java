/*
 * Builds BaseTeacherViewModel instances for Dagger by pairing a stored HomeSchoolRepository
 * provider with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseTeacherViewModel_Factory implements Factory<BaseTeacherViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public BaseTeacherViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseTeacherViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static BaseTeacherViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
    return new BaseTeacherViewModel_Factory(repositoryProvider);
  }

  public static BaseTeacherViewModel newInstance(HomeSchoolRepository repository) {
    return new BaseTeacherViewModel(repository);
  }
}
