/*
 * Builds AvatarChooseViewModel objects from a HomeSchoolRepository provider. create wraps the
 * provider, get resolves it per call, and newInstance performs the construction directly for
 * callers that already hold a repository.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarChooseViewModel_Factory implements Factory<AvatarChooseViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public AvatarChooseViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AvatarChooseViewModel get() {
    // Each call pulls a repository from the provider and constructs a fresh view model, so
    // repeated calls never return the same instance.
    return newInstance(repositoryProvider.get());
  }

  public static AvatarChooseViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new AvatarChooseViewModel_Factory(repositoryProvider);
  }

  public static AvatarChooseViewModel newInstance(HomeSchoolRepository repository) {
    return new AvatarChooseViewModel(repository);
  }
}
