/*
 * Builds ChildBindingViewModel objects from a HomeSchoolRepository provider. create wraps the
 * provider, get resolves it on each call, and newInstance constructs directly from a repository
 * the caller already has.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildBindingViewModel_Factory implements Factory<ChildBindingViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public ChildBindingViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChildBindingViewModel get() {
    // Every call resolves the provider again and constructs a fresh view model, so instances are
    // never reused by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static ChildBindingViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new ChildBindingViewModel_Factory(repositoryProvider);
  }

  public static ChildBindingViewModel newInstance(HomeSchoolRepository repository) {
    return new ChildBindingViewModel(repository);
  }
}
