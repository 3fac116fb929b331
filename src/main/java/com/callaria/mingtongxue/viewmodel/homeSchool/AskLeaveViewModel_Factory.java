/*
 * Builds AskLeaveViewModel instances for Dagger by pairing a stored HomeSchoolRepository provider
 * with the static newInstance wrapper around the constructor.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskLeaveViewModel_Factory implements Factory<AskLeaveViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public AskLeaveViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AskLeaveViewModel get() {
    // Asks the provider for a repository on every call and returns a new view model, so whether
    // repositories are shared depends only on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static AskLeaveViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
    return new AskLeaveViewModel_Factory(repositoryProvider);
  }

  public static AskLeaveViewModel newInstance(HomeSchoolRepository repository) {
    return new AskLeaveViewModel(repository);
  }
}
